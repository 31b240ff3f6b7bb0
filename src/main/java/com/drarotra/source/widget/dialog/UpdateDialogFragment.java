/*
 * Builds an update prompt from arguments stored by newInstance, so the title and type survive the
 * fragment being recreated. A mandatory type makes the dialog non-cancelable and drops the later
 * button, which leaves only the update button. That button calls the listener when one is set.
 */
package com.drarotra.source.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Offers a new version: type 3 is a mandatory update (no way to dismiss it), any other type an
 * optional one that can be put off.
 */
public class UpdateDialogFragment extends DialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_TYPE = "type";
    private static final int TYPE_MANDATORY = 3;

    /**
     * Not kept in the arguments, so a fragment the system recreates has no listener until it is
     * set again.
     */
    private UpdateListener listener;

    public static UpdateDialogFragment newInstance(String title, int updateType) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_TYPE, updateType);
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        boolean mandatory = requireArguments().getInt(KEY_TYPE) == TYPE_MANDATORY;
        // setCancelable on the fragment blocks both back-press and outside-touch dismissal for a
        // mandatory update.
        setCancelable(!mandatory);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle("发现新版本")
                .setMessage(requireArguments().getString(KEY_TITLE))
                .setPositiveButton("立即更新", (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                });
        if (!mandatory) {
            // A null listener still closes the dialog on tap.
            builder.setNegativeButton("稍后更新", null);
        }
        return builder.create();
    }

    public interface UpdateListener {
        void onConfirm();
    }
}
