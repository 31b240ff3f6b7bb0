/* Stand-in for VerificationCodeEditText (com.jkb.vcedittext), which no registry serves: only the members this app calls. */
package com.jkb.vcedittext;

public interface VerificationAction {

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {

        /** The code text changed, as in TextWatcher.onTextChanged. */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** All the code's figures have been entered. */
        void onInputCompleted(CharSequence s);
    }
}
