// Stand-in for support-v13's FragmentStatePagerAdapter, which no registry here serves (no version
// of support-v13 is served): a pager adapter over framework fragments that removes a page's
// fragment when the page leaves the pager, keeping only its saved state, and builds it again from
// that state when the page comes back.
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class FragmentStatePagerAdapter extends FragmentPagerBase {

    // Indexed by page position.
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final ArrayList<Fragment.SavedState> mSavedState = new ArrayList<>();

    public FragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A new fragment for the page.
     */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position < mFragments.size() && mFragments.get(position) != null) {
            return mFragments.get(position);
        }
        Fragment fragment = getItem(position);
        if (position < mSavedState.size() && mSavedState.get(position) != null) {
            fragment.setInitialSavedState(mSavedState.get(position));
        }
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        mFragments.set(position, fragment);
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        transaction().add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        while (mSavedState.size() <= position) {
            mSavedState.add(null);
        }
        mSavedState.set(position, fragment.isAdded() ? mFragmentManager.saveFragmentInstanceState(fragment) : null);
        if (position < mFragments.size()) {
            mFragments.set(position, null);
        }
        transaction().remove(fragment);
    }

    /**
     * Keeps the pages' saved states and the live fragments (by reference into the
     * FragmentManager's own saved state), so a recreated pager finds them again.
     */
    @Override
    public Parcelable saveState() {
        Bundle state = new Bundle();
        state.putParcelableArray("states", mSavedState.toArray(new Fragment.SavedState[0]));
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.get(i);
            if (f != null && f.isAdded()) {
                mFragmentManager.putFragment(state, "f" + i, f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state == null) {
            return;
        }
        Bundle bundle = (Bundle) state;
        bundle.setClassLoader(loader);
        mSavedState.clear();
        mFragments.clear();
        Parcelable[] states = bundle.getParcelableArray("states");
        if (states != null) {
            for (Parcelable p : states) {
                mSavedState.add((Fragment.SavedState) p);
            }
        }
        for (String key : bundle.keySet()) {
            if (key.startsWith("f")) {
                int index = Integer.parseInt(key.substring(1));
                Fragment f = mFragmentManager.getFragment(bundle, key);
                if (f != null) {
                    while (mFragments.size() <= index) {
                        mFragments.add(null);
                    }
                    f.setMenuVisibility(false);
                    mFragments.set(index, f);
                }
            }
        }
    }
}
