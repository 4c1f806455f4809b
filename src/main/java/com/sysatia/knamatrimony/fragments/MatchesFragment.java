/*
 * Builds the Matches screen as a swipeable pager of three child fragments. The tab titles come
 * from a fixed array, and that array's length also sets the page count.
 */
package com.sysatia.knamatrimony.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sysatia.knamatrimony.R;

/**
 * The Matches tab: pages of recently joined profiles, sent interests and viewed horoscopes.
 */
public class MatchesFragment extends Fragment {

    /**
     * Order must line up with getItem: title 0 pairs with JustJoinedFragment, 1 with
     * InterestSentFragment, and 2 with HoroscopeHistoryFragment.
     */
    private final String[] titles = {"Recently Joined", "Interest Sent", "Horoscope History"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_matches_fragment, container, false);
        ViewPager viewPager = view.findViewById(R.id.pager);
        // The child fragment manager is used because the pages live inside this fragment, so they
        // follow its lifecycle rather than the activity's.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new JustJoinedFragment();
                    case 1:
                        return new InterestSentFragment();
                    // Any position other than 0 or 1 lands here; with three titles that is only
                    // position 2.
                    default:
                        return new HoroscopeHistoryFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        return view;
    }
}
