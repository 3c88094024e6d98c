/*
 * Tests the chat web screen as it is opened from the contacts tab of MainChangeTowActivity, using
 * page and web-view helpers from H5Test. chat builds the host, asks it to open a link and builds
 * ChatActivity from the intent it started. bridge fetches the object registered as APPH5Interface,
 * and fromPage calls it on a separate thread as a page would. The tests cover a title taken from
 * the path or set by the page, the bridge's navigation and share calls, back handling through the
 * page history, and links that leave the page's site.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.talvono.tolearn.activity.H5Test.assertOpened;
import static org.talvono.tolearn.activity.H5Test.back;
import static org.talvono.tolearn.activity.H5Test.follow;
import static org.talvono.tolearn.activity.H5Test.online;
import static org.talvono.tolearn.activity.H5Test.page;
import static org.talvono.tolearn.activity.H5Test.web;

public class ChatTest extends AppTest {

    /** Opens a link of the contacts tab as its host does: in the chat screen. */
    static ChatActivity chat(String url) {
        // A fresh host each time, so no earlier state carries over.
        MainChangeTowActivity main = Robolectric.buildActivity(MainChangeTowActivity.class).setup().get();
        main.goChatActivity(url);
        Intent started = nextStarted();
        assertOpened(ChatActivity.class, started);
        // Built from exactly the intent the host started, so any extras the host added reach the
        // screen.
        return Robolectric.buildActivity(ChatActivity.class, started).setup().get();
    }

    static ChatActivity.JavaScriptInterface bridge(ChatActivity chat) {
        // The object the screen registered under the name pages use, cast so that tests can call
        // its methods directly.
        return (ChatActivity.JavaScriptInterface) web(chat, R.id.chat_main_html).getJavascriptInterface("APPH5Interface");
    }

    static String title(ChatActivity chat) {
        return text(chat.getWindow().getDecorView(), R.id.chat_tv);
    }

    /** Calls the bridge as a page does: on the web view's JavaScript thread, not the main one. */
    static void fromPage(Runnable call) throws InterruptedException {
        // The array lets the thread hand a failure back; reading it after join guarantees the
        // thread's write is seen.
        Throwable[] failed = new Throwable[1];
        Thread js = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                failed[0] = t;
            }
        }, "JavaBridge");
        js.start();
        js.join();
        // Rethrown on the test thread, so a bridge call that throws fails the test instead of
        // being lost on the other thread.
        if (failed[0] != null) throw new AssertionError(failed[0]);
        // Runs whatever the bridge posted to the main looper before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTitleFollowsThePagePathAndThePageCanNameIt() throws Exception {
        // Each path shape gives its own fixed title before the page names one.
        assertEquals("添加好友", title(chat(page("personal/friend/add?uid=5"))));
        assertEquals("群聊", title(chat(page("personal/friend/group/3?uid=5"))));
        assertEquals("消息", title(chat(page("personal/friend/chatlist?uid=5"))));
        ChatActivity chat = chat(page("personal/friend/chat/9?uid=5"));
        assertEquals("聊天", title(chat));
        assertEquals(page("personal/friend/chat/9?uid=5"), web(chat, R.id.chat_main_html).getLastLoadedUrl());
        // The name the page gives replaces the title taken from the path.
        fromPage(() -> bridge(chat).GetRealName("李雷"));
        assertEquals("李雷", title(chat));
    }

    @Test
    public void theBridgeOpensTheMainScreenACourseLoginAndTheShareChooser() throws Exception {
        signIn("13900000811");
        ChatActivity chat = chat(page("personal/friend/chat/9?uid=5"));
        // A course call opens DemanVideoActivity with the id as CourseID.
        bridge(chat).GoCourse(302);
        Intent video = nextStarted();
        assertOpened(DemanVideoActivity.class, video);
        assertEquals(302, video.getIntExtra("CourseID", 0));
        WebView view = chat.findViewById(R.id.chat_main_html);
        // Simulates the page's title arriving; the share below uses it as the subject and as the
        // first line of the text.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "和李雷聊天");
        bridge(chat).shareUrlInfo();
        // The chooser is started only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("和李雷聊天", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("和李雷聊天\n" + page("personal/friend/chat/9?uid=5")));
        // Sharing leaves the screen open, unlike GoUrl, GoLogin and GoLogOut below, which each
        // finish it.
        assertFalse(chat.isFinishing());
        bridge(chat).GoUrl(1);
        assertOpened(MainChangeTowActivity.class, nextStarted());
        assertTrue(chat.isFinishing());

        // A fresh screen each time, because the previous one has finished.
        chat = chat(page("personal/friend/chat/9?uid=5"));
        bridge(chat).GoLogin();
        assertOpened(LoginActivity.class, nextStarted());
        assertTrue(chat.isFinishing());

        chat = chat(page("personal/friend/chat/9?uid=5"));
        bridge(chat).GoLogOut();
        // Passing true as the default means a missing IsLogin key would fail this check; only a
        // stored false passes.
        assertEquals(false, new SharedPreferencesUtil(app()).getData(ShareName.IsLogin, true));
        assertOpened(LoginActivity.class, nextStarted());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void backAndTheBackButtonGoBackInThePageUntilTheStartPage() {
        String start = page("personal/friend/chatlist?uid=5");
        ChatActivity chat = chat(start);
        // Adds a second page to the history, so the first back has somewhere to return to.
        follow(chat, R.id.chat_main_html, page("personal/friend/chat/9?uid=5"));
        back(chat);
        // The first back returns to the start page; the second, made at the start page, finishes
        // the screen.
        assertFalse(chat.isFinishing());
        assertEquals(start, ((WebView) chat.findViewById(R.id.chat_main_html)).getUrl());
        back(chat);
        assertTrue(chat.isFinishing());

        chat = chat(start);
        follow(chat, R.id.chat_main_html, page("personal/friend/chat/9?uid=5"));
        // The back image behaves the same as the back key.
        chat.findViewById(R.id.chat_back_img).performClick();
        assertFalse(chat.isFinishing());
        assertEquals(start, ((WebView) chat.findViewById(R.id.chat_main_html)).getUrl());
        chat.findViewById(R.id.chat_back_img).performClick();
        assertTrue(chat.isFinishing());

        chat = chat(start);
        follow(chat, R.id.chat_main_html, page("personal/friend/chat/9?uid=5"));
        // With the network reported off, back finishes the screen even though the history still
        // has a page to return to.
        online(false);
        back(chat);
        assertTrue(chat.isFinishing());
    }

    /** A link to the page's own site opens in the screen; one to another site opens in the browser. */
    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserNotInTheScreen() {
        ChatActivity chat = chat(page("personal/friend/chatlist?uid=5"));
        WebView view = chat.findViewById(R.id.chat_main_html);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, page("personal/friend/chat/9?uid=5"));
        // A link on the page's own site loads in the view.
        assertEquals(page("personal/friend/chat/9?uid=5"), shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.example.org/news.html");
        // A link to another site leaves the last loaded URL unchanged and starts an ACTION_VIEW
        // intent instead.
        assertEquals(page("personal/friend/chat/9?uid=5"), shadowOf(view).getLastLoadedUrl());
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/news.html", browser.getDataString());
    }

    @Test
    public void backLeavesAStartPageThatWasRedirected() {
        ChatActivity chat = chat(page("personal/friend/chatlist?uid=5"));
        WebView view = chat.findViewById(R.id.chat_main_html);
        // Even with the redirect target in the history, back finishes the screen rather than
        // returning to the start page that redirected.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, page("personal/friend/chatlist/index?uid=5"));
        shadowOf(view).pushEntryToHistory(page("personal/friend/chatlist/index?uid=5"));
        back(chat);
        assertTrue(chat.isFinishing());
    }
}
