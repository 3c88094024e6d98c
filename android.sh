#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks each AAR's classes.jar onto the class path,
# makes R for the app, its helper library and circleimageview with Debian's aapt, and writes the
# test_config.properties that points Robolectric at the manifest, the assets and the resource package.
set -euo pipefail
cd "$(dirname "$0")"
framework_res=$1
target=target

unpack() { # unpack <aar> <classes dir>
  local stamp=$target/aars/.$(basename "$1").done
  [ -f "$stamp" ] && return
  local tmp; tmp=$(mktemp -d)
  unzip -q -o "$1" classes.jar -d "$tmp" 2>/dev/null || true
  # exit status 11: the jar holds nothing but META-INF (support-v4 is an umbrella)
  [ -f "$tmp/classes.jar" ] && { unzip -q -o "$tmp/classes.jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }
  rm -rf "$tmp"; touch "$stamp"
}
mkdir -p $target/classes $target/test-classes
for aar in $target/aars/main/*.aar; do unpack "$aar" $target/classes; done
for aar in $target/aars/test/*.aar; do
  [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" $target/test-classes
done

res=(-S src/main/res)
for aar in $target/aars/main/de.hdodenhof.circleimageview-*.aar; do
  rm -rf $target/aar-res/circleimageview; mkdir -p $target/aar-res/circleimageview
  unzip -q -o "$aar" 'res/*' -d $target/aar-res/circleimageview
  res+=(-S $target/aar-res/circleimageview/res)
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

rm -rf $target/generated-sources/r; mkdir -p $target/generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages org.selreza.com.cn:de.hdodenhof.circleimageview \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I "$framework_res" \
  -J $target/generated-sources/r -F $target/resources.ap_

mkdir -p $target/test-classes/com/android/tools
cat > $target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=org.talvono.tolearn
EOF
