/*
 * Robolectric tests of the materials library: its all, hot and notes tabs, paging and refreshing,
 * category browsing, search, and the PDF reader that downloads, caches and records study, all run
 * against the test server's seeded materials. library opens the library and waits for its first
 * page. pullUp and pullDown fake the drag gestures that make the refresh view load more or start
 * over, then advance main-looper time past its delay. category picks an entry in the category
 * popup and builds the child screen from the intent that pick started.
 */
package org.talvono.tolearn.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;
import org.talvono.tolearn.view.LineWrapLayout;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MaterialsTest extends AppTest {

    /** The materials library as its callers open it, once its first page of all materials is in. */
    private static DataBaseActivity library() {
        DataBaseActivity db = Robolectric.buildActivity(DataBaseActivity.class,
                new Intent(app(), DataBaseActivity.class)).setup().get();
        // The all tab is filled only by the server's answer, so the count is polled until it is
        // non-zero.
        await(() -> list(db, R.id.database_listview_all).getCount() > 0);
        return db;
    }

    private static ListView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String title(ListView list, int position) {
        return text(row(list, position), R.id.db_item_tv_title);
    }

    private static int reads(ListView list, int position) {
        // The read count is parsed from the row's text, so a non-numeric label fails the test with
        // NumberFormatException.
        return Integer.parseInt(text(row(list, position), R.id.db_item_tv_readnum));
    }

    /** Scrolls the list inside refresh to its end, pulls it up, lets go, and waits out the delay. */
    private static void pullUp(View refresh) {
        // The list is taken as the refresh view's second child.
        ListView list = (ListView) ((ViewGroup) refresh).getChildAt(1);
        // Pulling up loads more only once the list is at its end, so the last row is selected
        // first, and 100 ms of idling lets the list settle there.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // The drag starts at the view's centre and goes up in five 60-pixel steps, 10 ms apart,
        // and is released 300 pixels above where it began.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 300, 0));
        // 2.1 seconds of looper time let the refresh view's delay pass, so the load it triggers
        // has begun.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    /** Pulls the list inside refresh down from its top, lets go, and waits out the delay. */
    private static void pullDown(View refresh) {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // The drag starts 10 pixels from the top and moves down in five 60-pixel steps to 310,
        // which pulls the list from its top.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 5; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, 310, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Picks item of category in the library's category popup; answers the screen it opens. */
    private static DatabaseChildActivity category(DataBaseActivity db, int category, int item) {
        // Until the library's categories have arrived, a click on the category bar shows no popup,
        // so the click is repeated until a popup exists.
        await(() -> {
            click(db, R.id.database_fenlei_ll);
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView categories = popup.findViewById(R.id.database_pop_list);
        // Picking a category in the first list fills the second list with that category's entries,
        // and picking one of those starts the child screen.
        categories.performItemClick(null, category, category);
        ListView items = popup.findViewById(R.id.database_pop_list_content);
        items.performItemClick(null, item, item);
        DatabaseChildActivity child = Robolectric.buildActivity(DatabaseChildActivity.class, nextStarted()).setup().get();
        await(() -> list(child, R.id.db_child_lv).getAdapter() != null);
        return child;
    }

    @Test
    public void browseTheTabs() throws Exception {
        signIn("13900005011");
        DataBaseActivity db = library();
        ListView all = list(db, R.id.database_listview_all);
        // The first page holds five materials out of the seven seeded, so one pull up brings the
        // count to seven.
        assertEquals(5, all.getCount());
        View first = row(all, 0);
        assertEquals("安全生产法要点", text(first, R.id.db_item_tv_title));
        assertEquals("类别：法规标准", text(first, R.id.db_item_tv_category));
        assertEquals("上传人：王强", text(first, R.id.db_item_tv_writer));
        assertEquals("2017-03-01 10:00", text(first, R.id.db_item_tv_date));
        // The label row has two children, and the label text sits in the second one.
        LineWrapLayout labels = first.findViewById(R.id.linewarplayout);
        assertEquals(2, labels.getChildCount());
        assertEquals("法规", ((TextView) labels.getChildAt(1)).getText().toString());
        pullUp(db.findViewById(R.id.xrefreshview_all));
        await(() -> all.getCount() == 7);
        assertEquals("商务接待礼仪", title(all, 6));
        ListView hot = list(db, R.id.database_listview_hot);
        await(() -> hot.getCount() == 5);
        // Each pair of neighbouring rows is checked, so the hot tab is sorted by read count from
        // most to fewest.
        for (int i = 1; i < 5; i++) assertTrue(reads(hot, i - 1) >= reads(hot, i));
        // This user has studied nothing, so the notes tab shows its no-data view and hides the
        // list.
        await(() -> db.findViewById(R.id.no_data_LL_notes).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(db, R.id.database_listview_notes).getVisibility());
    }

    @Test
    public void pagingStopsAtTheEndAndRefreshStartsOver() throws Exception {
        DataBaseActivity db = library();
        ListView all = list(db, R.id.database_listview_all);
        View refresh = db.findViewById(R.id.xrefreshview_all);
        pullUp(refresh);
        await(() -> all.getCount() == 7);
        // A second pull at the end must add nothing. The sleep and the always-true await give any
        // answer time to arrive and be handled before the count is read.
        pullUp(refresh);
        Thread.sleep(300);
        await(() -> true);
        assertEquals(7, all.getCount());
        assertEquals(View.VISIBLE, all.getVisibility());
        // The list is scrolled back to its top first, because pulling down refreshes only from
        // there; the refresh then reloads just the first page of five.
        all.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullDown(refresh);
        await(() -> all.getCount() == 5);
        assertEquals("安全生产法要点", title(all, 0));
    }

    @Test
    public void aTabWhoseViewIsRebuiltListsItsFirstPageAgain() throws Exception {
        DataBaseActivity db = library();
        await(() -> list(db, R.id.database_listview_hot).getCount() == 5
                && list(db, R.id.database_listview_notes).getAdapter() != null);
        // As a pager does with a tab out of its reach: the fragments live on, their views go.
        FragmentManager fm = db.getSupportFragmentManager();
        List<Fragment> tabs = new ArrayList<>(fm.getFragments());
        for (Fragment tab : tabs) fm.beginTransaction().detach(tab).commitNow();
        for (Fragment tab : tabs) fm.beginTransaction().attach(tab).commitNow();
        Thread.sleep(300);
        await(() -> true);
        assertEquals(5, list(db, R.id.database_listview_all).getCount());
        assertEquals("安全生产法要点", title(list(db, R.id.database_listview_all), 0));
        assertEquals(5, list(db, R.id.database_listview_hot).getCount());
        assertNotNull(list(db, R.id.database_listview_notes).getAdapter());
    }

    @Test
    public void listACategory() throws Exception {
        ActivityController<DataBaseActivity> controller = Robolectric.buildActivity(DataBaseActivity.class,
                new Intent(app(), DataBaseActivity.class)).create();
        DataBaseActivity db = controller.get();
        // Before start and resume the categories have not been requested, so the click toasts that
        // there is no data instead of opening the popup.
        click(db, R.id.database_fenlei_ll);
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
        controller.start().postCreate(null).resume().visible();
        DatabaseChildActivity child = category(db, 0, 1);
        ListView items = list(child, R.id.db_child_lv);
        assertEquals("事故案例", text(child.getWindow().getDecorView(), R.id.db_child_title));
        assertEquals(2, items.getCount());
        assertEquals("高处坠落事故分析", title(items, 0));
        items.performItemClick(null, 1, 1);
        Intent pdf = nextStarted();
        // A row opens PdfDbActivity with that material's id and title as extras.
        assertEquals(PdfDbActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(604, pdf.getIntExtra("pdfId", 0));
        assertEquals("有限空间作业警示", pdf.getStringExtra("title"));
    }

    @Test
    public void switchingTheCategoryStartsItsListOver() throws Exception {
        DatabaseChildActivity child = category(library(), 1, 0);
        ListView items = list(child, R.id.db_child_lv);
        assertEquals("职场沟通技巧", title(items, 0));
        // The title bar opens a popup listing three category names to switch between.
        click(child, R.id.child_title_rl);
        ListView names = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_lv);
        assertEquals(3, names.getCount());
        names.performItemClick(null, 1, 1);
        // a row of the old category, tapped before the new one's first page is in
        items.performItemClick(null, 0, 0);
        assertEquals("职场沟通技巧", nextStarted().getStringExtra("title"));
        await(() -> "商务接待礼仪".equals(title(items, 0)));
        assertEquals("礼仪规范", text(child.getWindow().getDecorView(), R.id.db_child_title));
        // The new category has one material, so pulling up at its end keeps the count at one.
        assertEquals(1, items.getCount());
        pullUp(child.findViewById(R.id.xrefreshview_db_child));
        Thread.sleep(300);
        await(() -> true);
        assertEquals(1, items.getCount());
    }

    @Test
    public void anEmptyCategoryListsNothing() throws Exception {
        DatabaseChildActivity child = category(library(), 1, 2);
        assertEquals("团队管理", text(child.getWindow().getDecorView(), R.id.db_child_title));
        assertEquals(0, list(child, R.id.db_child_lv).getCount());
    }

    @Test
    public void searchByTitleOrLabel() throws Exception {
        click(library(), R.id.database_query);
        DbSearchActivity search = Robolectric.buildActivity(DbSearchActivity.class, nextStarted()).setup().get();
        ListView found = list(search, R.id.database_listview_search_lv);
        // Typing into the query box is what starts a search; titles and labels both match, which
        // gives two results for this word.
        type(search, R.id.database_query_search, "沟通");
        await(() -> found.getAdapter() != null && found.getCount() == 2);
        assertEquals("职场沟通技巧", title(found, 0));
        assertEquals("会议发言要领", title(found, 1));
        assertEquals(View.VISIBLE, found.getVisibility());
        // a search the server answers as failed leaves the results, and a tap opens the one tapped
        search.requestJsonOnSucceed("{\"Msg\":false,\"Message\":\"\"}", 1);
        found.performItemClick(null, 1, 1);
        assertEquals("会议发言要领", nextStarted().getStringExtra("title"));
        type(search, R.id.database_query_search, "没有这份资料");
        await(() -> found.getCount() == 0);
        // A search with no match empties the list and hides it.
        assertEquals(View.GONE, found.getVisibility());
    }

    @Test
    public void readAMaterialAndRecordTheStudy() throws Exception {
        signIn("13900005041");
        DataBaseActivity db = library();
        ListView all = list(db, R.id.database_listview_all);
        int before = reads(all, 0);
        all.performItemClick(null, 0, 0);
        ActivityController<PdfDbActivity> controller = Robolectric.buildActivity(PdfDbActivity.class, nextStarted()).setup();
        PdfDbActivity pdf = controller.get();
        // The reader asks for read permission before loading, so the test waits for the request,
        // grants it, and passes the grant back through onRequestPermissionsResult.
        await(() -> shadowOf(pdf).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(pdf).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pdf.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        await(() -> pdf.loadLl.getVisibility() == View.GONE);
        assertEquals("安全生产法要点", pdf.titleTv.getText().toString());
        assertEquals("1", pdf.currPageNum.getText().toString());
        assertEquals("3", pdf.allPageNum.getText().toString());
        SeekBar pages = pdf.seekbar;
        // The seek bar runs from 0 to pages minus one, so for a three-page file its maximum is 2,
        // and moving it to 2 shows page 3.
        assertEquals(2, pages.getMax());
        assertEquals(0, pages.getProgress());
        shadowOf(pages).getOnSeekBarChangeListener().onProgressChanged(pages, 2, true);
        assertEquals("3", pdf.currPageNum.getText().toString());
        // The download is cached under the app's files directory, named after material id 601.
        File cached = new File(pdf.getFilesDir(), ".1Dtest/pdf_601.pdf");
        long size = cached.length();
        assertTrue(size > 0);
        controller.pause().stop().destroy();
        // Reopening with the same intent must reuse the cached file, so the file size stays the
        // same.
        PdfDbActivity again = Robolectric.buildActivity(PdfDbActivity.class, pdf.getIntent()).setup().get();
        await(() -> again.loadLl.getVisibility() == View.GONE);
        assertEquals(size, cached.length());

        db = library();
        ListView notes = list(db, R.id.database_listview_notes);
        // After reading, the notes tab lists the material with a study time in yyyy-MM-dd HH:mm
        // form, and the all tab's read count for it has gone up by one.
        await(() -> notes.getCount() == 1);
        assertEquals("安全生产法要点", title(notes, 0));
        assertEquals(View.VISIBLE, row(notes, 0).findViewById(R.id.date_label_tv).getVisibility());
        assertTrue(text(row(notes, 0), R.id.date_label_tv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(before + 1, reads(list(db, R.id.database_listview_all), 0));
    }

    @Test
    public void aDownloadCutOffMidwayIsNotKept() throws Exception {
        // droppingHost gives a PDF URL whose transfer is cut off, here for material id 699.
        Intent intent = new Intent(app(), PdfDbActivity.class).putExtra("title", "资料")
                .putExtra("pdfUrl", droppingHost("/m699.pdf")).putExtra("pdfId", 699);
        PdfDbActivity pdf = Robolectric.buildActivity(PdfDbActivity.class, intent).setup().get();
        await(() -> pdf.loadLl.getVisibility() == View.GONE);
        assertEquals(app().getString(R.string.noNetWork), ShadowToast.getTextOfLatestToast());
        // A partial download is not kept, so no cache file for 699 exists after the no-network
        // toast.
        assertFalse(new File(pdf.getFilesDir(), ".1Dtest/pdf_699.pdf").exists());
    }
}
