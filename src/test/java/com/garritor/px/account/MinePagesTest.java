/*
 * Covers two pages opened from the Mine tab: feedback, and the membership details with their
 * orders. The tests match screen lines of the form "viewId: text" from app.screen(), and toasts
 * from Account.latestToast. Where the app supplies the expected text, it is read from the
 * activity's resources. Quotas and orders are read or set up directly on the backend first, so
 * each page is checked against the backend's own values.
 */
package com.garritor.px.account;

import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.ui.main.MainActivity;
import com.garritor.px.ui.mine.FeedbackActivity;
import com.garritor.px.ui.mine.MyVipDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** E3 and E4: feedback sent from the Mine tab, and the membership page with the remaining quotas and the orders. */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }


    @Test
    public void feedbackIsSent() throws Exception {
        Account.newUser("password1");
        AppDriver app = Account.mineTab();
        assertTrue(app.tap("llFeedback"));
        FeedbackActivity feedback = app.waitFor(FeedbackActivity.class, 3000);
        assertNotNull(feedback);
        // Read while the feedback activity is still open, since a successful submission leaves it
        // for MainActivity.
        String submitted = feedback.getString(R.string.text_tjcg);
        assertTrue(app.type("etContent", "The lessons are good"));
        Account.pause();
        assertTrue(app.tap("tvSubmit"));
        assertTrue(app.waitUntil(() -> submitted.equals(Account.latestToast()), 5000));
        // A successful submission returns to the main screen.
        assertTrue(app.waitUntil(() -> app.current() instanceof MainActivity, 3000));
        // empty feedback (no words, no picture) is refused
        Account.pause();
        assertTrue(app.tap("llFeedback"));
        assertNotNull(app.waitFor(FeedbackActivity.class, 3000));
        Account.pause();
        // The reopened form is submitted untouched, so the refusal toast must appear and the page
        // must stay open.
        assertTrue(app.tap("tvSubmit"));
        assertTrue(app.waitUntil(() -> "Please write your feedback".equals(Account.latestToast()), 5000));
        assertTrue(app.current() instanceof FeedbackActivity);
    }

    @Test
    public void theMembershipPageShowsTheQuotas() throws Exception {
        Account.newUser("password1");
        AppDriver app = Account.mineTab();
        assertTrue(app.tap("llOrder"));
        MyVipDetailActivity vip = app.waitFor(MyVipDetailActivity.class, 3000);
        assertNotNull(vip);
        String activate = vip.getString(R.string.text_lkjh);
        assertTrue(app.waitUntil(() -> app.screen().contains("tvUserOpenStatus: " + activate), 5000));
        // The expected count comes from the backend's benefit answer, so the check holds whatever
        // quota a new user receives.
        String lessons = AppDriver.fetch("aichinese/userCenter/benefit").getAsJsonObject().get("aiTeachQuota").getAsString();
        assertTrue(app.waitUntil(() -> app.screen().stream()   // the lessons left today read on the page
                .anyMatch(l -> l.startsWith("tvCouseCount: ") && l.contains(lessons)), 5000));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")   // a phone's height: the list has room
    public void aPaidOrderIsListedWithItsDetail() throws Exception {
        Account.newUser("password1");
        // Creates an order on the backend and keeps its paymentRequestId, which the detail page
        // must show as the order number.
        String order = Account.call("aichinese/pay/createPaymentSession", "{\"vipId\":\"1\",\"paymentMethodType\":\"CARD\"}")
                .getAsJsonObject().get("paymentRequestId").getAsString();
        // Marks the order paid, so it appears in the membership page's order list.
        com.garritor.px.standin.BackendStandIn.markPaid(order);
        AppDriver app = Account.mineTab();
        assertTrue(app.tap("llOrder"));
        assertNotNull(app.waitFor(MyVipDetailActivity.class, 3000));
        // The order list fills in after the page opens, so the test waits for the detail link
        // before tapping it.
        assertTrue(app.waitUntil(() -> app.find("tvDetail") != null, 5000));
        Account.pause();
        assertTrue(app.tap("tvDetail"));
        assertNotNull(app.waitFor(com.garritor.px.ui.order.OrderDetailActivity.class, 3000));
        assertTrue(app.waitUntil(() -> app.screen().contains("tvOrderNumber: " + order)
                && app.screen().contains("tvGoodsName: Monthly"), 5000));
    }
}
