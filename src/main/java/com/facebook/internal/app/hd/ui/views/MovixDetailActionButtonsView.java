/*
 * A row of action buttons on the movie detail screen: watch, favorite, share and more. setupUI
 * reads the favorite state from the local Realm search record for the movie, creating that record
 * if it is missing, copies the state onto the Movix and sets the button's look from it. The four
 * button listeners call the fragment's play, toggle the favorite, share the movie, or open the
 * more-actions sheet in the fragment's child fragment manager.
 */
package com.facebook.internal.app.hd.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.internal.app.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.app.hd.network.model.Movix;
import com.facebook.internal.app.hd.ui.fragments.DetailFragment;
import com.facebook.internal.app.hd.ui.fragments.MoreActionsFragment;
import com.studio.movies.debug.R;
import com.studio.movies.debug.databinding.LayoutDetailActionButtonsBinding;

import javax.annotation.Nonnull;

import kmobile.library.ad.view.AdBannerView;
import kmobile.library.realm.RealmDAO;
import kmobile.library.utils.Log;
import kmobile.library.widget.MySnackBar;

public class MovixDetailActionButtonsView extends FrameLayout {
    private LayoutDetailActionButtonsBinding binding;

    public MovixDetailActionButtonsView(@NonNull Context context) {
        super(context);
        initBinding();
    }

    public MovixDetailActionButtonsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public MovixDetailActionButtonsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        binding = LayoutDetailActionButtonsBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Must be called before the buttons do anything, since all four click listeners are attached
     * here.
     */
    public void setupUI(@Nonnull DetailFragment detailFragment, @NonNull Movix movix, @Nonnull AdBannerView adBannerView) {
        RealmDAO<MovixSearchRealm> movixSearchRealmRealmDAO = new RealmDAO<>(MovixSearchRealm.class);
        // Looked up by movie id; a movie opened for the first time has no record yet.
        MovixSearchRealm movixSearchRealm = movixSearchRealmRealmDAO.findById(movix.getId());
        if (movixSearchRealm == null) {
            movixSearchRealmRealmDAO.saveOrUpdate(new MovixSearchRealm(movix));
            // Re-read after saving so the favorite flag comes from the stored record rather than
            // from the new object.
            movixSearchRealm = movixSearchRealmRealmDAO.findById(movix.getId());
        }
        // The Movix carries the stored flag from here on, which later toggles and icon updates
        // read from.
        movix.setFavorite(movixSearchRealm.isFavorite());
        // The DAO is closed after the flag is copied, so the Realm object is not used after this
        // point.
        movixSearchRealmRealmDAO.close();

        // init movix actions
        binding.watch.setOnClickListener(view -> detailFragment.play(movix));
        binding.favorite.setOnClickListener(view -> onFavoriteClick(movix, view));
        binding.share.setOnClickListener(view -> onShareClick(movix, view));

        // more actions
        binding.more.setOnClickListener(view -> MoreActionsFragment.newInstance(movix.getId()).show(detailFragment.getChildFragmentManager(), MoreActionsFragment.class.getSimpleName()));

        updateFavoriteState(movix);
    }

    /**
     * Icon and label both come from the one flag; a favorite shows the filled icon with the
     * favorited label.
     */
    private void updateFavoriteState(Movix movix) {
        Log.i("isFavorite : " + movix.isFavorite());
        binding.favorite.setIcon(movix.isFavorite() ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
        binding.favorite.setLabel(movix.isFavorite() ? kmobile.library.R.string.favorited : kmobile.library.R.string.favorite);
    }

    private void onFavoriteClick(Movix movix, View view) {
        Log.i("Click favorite movix");
        // Toggles the flag first, so the icon refresh and the snackbar text below both read the
        // new state.
        movix.doActionFavorite();
        updateFavoriteState(movix);
        // A movie that just became a favorite shows the added message; one just removed shows the
        // removed message.
        int msgId = movix.isFavorite() ? kmobile.library.R.string.added_to_favorite : kmobile.library.R.string.removed_from_favorite;
        MySnackBar.builder(this).setText(msgId).success().show();
    }

    private void onShareClick(Movix movix, View view) {
        Log.i("Click share movix");
        // Sharing is handled by the Movix itself using this view's context.
        movix.shareMovix(getContext());
    }
}
