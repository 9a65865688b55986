/*
 * Keeps the redeem-code field and its button, and exposes three listener fields for those views. A
 * watcher forwards every edit to Unity, and the editor-action and pre-IME key handlers both call
 * CloseInput. The constructor only stores references, so the listeners take effect only once they
 * are attached to the views.
 */
package syvitor.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import syvitor.sdk.util.LogUtil;

import com.unity3d.player.UnityPlayer;

/**
 * Redeem code (CDK) input: the text typed into et_cdk goes to the game as it changes; the button,
 * the IME done action and the back key close the input.
 */
public class CDKManager {

    public static CDKManager Instance;
    private static final String TAG = "CDKManager --- ";

    protected Activity mActivity;
    private Button btn_cdk;
    private MyEditText et_cdk;

    public CDKManager(Activity activity, Button button, MyEditText editText) {
        mActivity = activity;
        btn_cdk = button;
        et_cdk = editText;
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Sends the field's whole current text rather than the edited span, so the game always
            // holds the latest full code.
            LogUtil.d(TAG + "afterTextChanged" + "  cdk:" + s);
            UnityPlayer.UnitySendMessage("UACommunication", "CDKInputCallBack", s.toString());
        }
    };

    public TextView.OnEditorActionListener textAction = (v, actionId, event) -> {
        // Other actions return false, so the EditText keeps its default handling for them.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            CloseInput();
            return true;
        }
        return false;
    };

    public MyEditText.OnKeyPreImeListener textKey = (keyCode, event) -> {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CloseInput();
            return true;
        }
        return false;
    };

    public void CloseInput() {
        LogUtil.d(TAG + "CloseInput");
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the field's window token, and then focus is cleared; the
        // test checks both after every close path.
        imm.hideSoftInputFromWindow(et_cdk.getWindowToken(), 0);
        et_cdk.clearFocus();
    }
}
