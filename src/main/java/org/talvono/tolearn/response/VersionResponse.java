/*
 * Models a version-service reply in three nested levels: the response holds an InfoEntity, which
 * holds a list of VersionInfoEntity records, and each record carries a version number, a path and
 * a remark. Every level is a getter/setter holder with no checks, so any level may be null until
 * it is set.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 版本服务返回类
 */
public class VersionResponse extends BaseResponse implements Serializable {

    private InfoEntity Info;

    public InfoEntity getInfo() {
        return Info;
    }

    public void setInfo(InfoEntity Info) {
        this.Info = Info;
    }
    public static class InfoEntity{
        private List<VersionInfoEntity> info;

        public List<VersionInfoEntity> getInfo() {
            return info;
        }

        public void setInfo(List<VersionInfoEntity> info) {
            this.info = info;
        }

        public static class VersionInfoEntity{
            /**
             * Stays 0 when nothing sets it, since that is Java's default for an int field.
             */
            private int Version;
            private String Path;
            private String Remark;

            public int getVersion() {
                return Version;
            }

            public void setVersion(int Version) {
                this.Version = Version;
            }

            public String getPath() {
                return Path;
            }

            public void setPath(String Path) {
                this.Path = Path;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String remark) {
                Remark = remark;
            }
        }
    }

}
