/*
 * Covers shared UI rules on real pages under Robolectric: the FormatVerify checks, loading and
 * error events sent through the GlobalViewModel singleton to the page class they name, the six-box
 * code input on the code page, and the OptionsPickerView wheel driven by synthetic touch events.
 * Pages are started through one Host held by the test instance, and its closeAll runs after each
 * test.
 */
package com.daltano.ember.commom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.testing.Host;
import com.daltano.ember.testing.Idle;
import com.daltano.ember.ui.launchandlogin.ActivityForCode;
import com.daltano.ember.ui.launchandlogin.ActivityForRegister;
import com.daltano.ember.utils.FormatVerify;
import com.daltano.ember.view.CustomSmsCode;
import com.daltano.ember.views.pickerview.OptionsPickerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The rules the pages stand on: input formats, page events, the code boxes and the wheel picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured, as the wheel needs
public class BaseUiRulesTest {
    /**
     * One Host per test instance; the pages it starts are handed to closeAll in tearDown.
     */
    private final Host host = new Host();

    @After
    public void tearDown() {
        host.closeAll();
    }

    @Test
    public void inputFormats() {
        assertTrue(FormatVerify.isEmail("aoife.byrne+home@ember-heat.ie"));
        assertFalse(FormatVerify.isEmail("aoife@ember"));
        assertFalse(FormatVerify.isEmail("aoife ember@x.ie"));
        assertTrue(FormatVerify.isPassword("Ember2024"));
        assertFalse(FormatVerify.isPassword("ember"));           // too short
        assertFalse(FormatVerify.isPassword("EmberEmber"));      // no digit
        assertFalse(FormatVerify.isPassword("Ember 2024"));      // a space
        assertTrue(FormatVerify.isPhone("+353861234567"));
        assertFalse(FormatVerify.isPhone("086-123"));
        // A verification code must be exactly six digits: "048213" passes with its leading zero
        // kept, while the five-digit "48213" fails.
        assertTrue(FormatVerify.isVerCodeNumber("048213"));
        assertFalse(FormatVerify.isVerCodeNumber("48213"));
    }

    @Test
    public void loadingAndErrorEventsReachTheirOwnPage() {
        ActivityForRegister page = host.start(ActivityForRegister.class);
        // Events are addressed by page class; the 100 ms idle lets the event reach the page before
        // the progress view is checked.
        GlobalViewModel.getInstance().showLoading(0, ActivityForRegister.class);
        Idle.forMillis(100);
        assertTrue(page.findViewById(R.id.pb_loading_icon).isShown());

        // another page's error stays there; this page's shows once its loading has failed
        GlobalViewModel.getInstance().showPop("Bedroom is offline", ActivityForCode.class);
        GlobalViewModel.getInstance().showPop("Kitchen is offline", ActivityForRegister.class);
        GlobalViewModel.getInstance().showLoading(2, ActivityForRegister.class);
        // The remind view is checked for null before isShown because it may not be in the page
        // until the error is shown, and the wait runs up to 5000 ms.
        host.until(() -> page.findViewById(R.id.tv_remind_content_for_common_remind) != null
                && page.findViewById(R.id.tv_remind_content_for_common_remind).isShown(), 5000);
        // Only the text addressed to ActivityForRegister may appear here, so seeing "Kitchen is
        // offline" also shows that the pop for ActivityForCode did not reach this page.
        assertEquals("Kitchen is offline", Host.text(page, R.id.tv_remind_content_for_common_remind));
    }

    @Test
    public void codeBoxesCollectSixDigits() {
        Intent intent = new Intent();
        // The page is started with an explicit component plus the "email" and "type" extras that
        // ActivityForCode is opened with.
        intent.setClassName("com.daltano.ember", ActivityForCode.class.getName());
        intent.putExtra("email", "code@ember.test");
        intent.putExtra("type", 1);
        ActivityForCode page = host.start(intent, ActivityForCode.class);
        CustomSmsCode code = page.findViewById(R.id.et_code_for_code);
        TextView input = code.findViewById(R.id.et_code);
        // Every digit is typed into the same inner input; the test expects each one to move on to
        // the next box, so after five digits the code is incomplete and continue must stay
        // disabled.
        for (char digit : "04821".toCharArray()) {
            input.setText(String.valueOf(digit));
        }
        assertFalse(page.findViewById(R.id.tv_continue_for_code).isEnabled());
        // The sixth digit completes the code: getCode joins the boxes into "048213", continue
        // turns on, and the last box, tv_code6, holds "3".
        input.setText("3");
        assertEquals("048213", code.getCode());
        assertTrue(page.findViewById(R.id.tv_continue_for_code).isEnabled());
        assertEquals("3", Host.text(page, R.id.tv_code6));
    }

    @Test
    public void wheelPickerReturnsTheOptionScrolledTo() {
        ActivityForRegister page = host.start(ActivityForRegister.class);
        // A one-element array lets the listener lambda store the chosen index; -1 marks that it
        // never fired.
        final int[] picked = {-1};
        OptionsPickerView picker = new OptionsPickerView.Builder(page,
                (option1, option2, option3, view) -> picked[0] = option1).build();
        picker.setPicker(Arrays.asList("App", "Hardware", "Gateway"));
        picker.setSelectOptions(0);
        picker.show(false);
        Idle.forMillis(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wheel = dialog.findViewById(R.id.wv_options_for_picker);
        // Row height is the wheel's inner height over the five visible rows; for example a 500 px
        // wheel with no padding gives 100 px rows.
        int itemHeight = (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 5; // 5 rows show
        // Dragging up by two rows from the middle should move the selection from index 0 ("App")
        // to index 2 ("Gateway"), which the submit click then reports through option1.
        drag(wheel, wheel.getHeight() / 2, wheel.getHeight() / 2 - 2 * itemHeight);
        // The one-second idle lets the wheel settle on a row before submit reads the selection.
        Idle.forMillis(1000);
        dialog.findViewById(R.id.tv_submit_btn_for_picker).performClick();
        assertEquals(2, picked[0]);
    }

    /**
     * Sends one slow vertical gesture: ACTION_DOWN at fromY, ten evenly spaced ACTION_MOVE events
     * 50 ms apart, then ACTION_UP at toY 600 ms after the down.
     */
    private static void drag(View view, float fromY, float toY) {
        // All events share this down time, so the view treats them as a single gesture.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Linear steps toward toY: from 250 to 50, step 5 gives 250 + (-200) * 5 / 10 = 150.
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, x, toY, 0));
    }
}
