/*
 * Dialog listing a stored movie's files by resolution; tapping one starts DownloadService for that
 * file and shows a downloading snackbar. The movie id travels in the arguments, so the dialog can
 * be rebuilt after recreation.
 */
package com.facebook.internal.app.hd.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.facebook.ads.model.FilePlayer;
import com.facebook.internal.app.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.app.hd.services.DownloadService;
import com.facebook.internal.app.hd.utils.DownloadMovixUtil;
import com.studio.movies.debug.R;

import java.util.List;

import kmobile.library.realm.RealmDAO;

public class MoreActionsFragment extends DialogFragment {

    private static final String ARG_ID = "ARG_ID";

    public static MoreActionsFragment newInstance(int id) {
        MoreActionsFragment fragment = new MoreActionsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_ID, id);
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RealmDAO<MovixSearchRealm> dao = new RealmDAO<>(MovixSearchRealm.class);
        // The id must belong to a stored record; its files are read once here.
        List<FilePlayer> files = dao.findById(requireArguments().getInt(ARG_ID)).getFiles();
        dao.close();
        String[] labels = new String[files.size()];
        for (int i = 0; i < labels.length; i++) {
            // Labels keep the files' order, so which indexes the same file: with 720p and 1080p
            // stored, tapping the second item downloads the 1080p file.
            labels[i] = getString(R.string.download_file, files.get(i).getResolution());
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(labels, (dialog, which) -> {
                    DownloadService.start(requireContext(), files.get(which));
                    DownloadMovixUtil.showSnackbarDownloading(requireActivity());
                })
                .create();
    }
}
