/*
 * Shows five pages that are the pager's own layout children, switchable only from code because
 * touch is refused; the adapter is set after inflation so those children already exist.
 */
package cz.gartelix.external.wifianalyzer.pagers;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cz.gartelix.external.wifianalyzer.R;

public class QueryViewPager extends ViewPager {
    public QueryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // nastavim limit pro offscreen pages
        setOffscreenPageLimit(5);

        // instantiateItem returns the existing child at that index rather than building one, so
        // indexes 0 to 4 each need a declared child; with five pages and an offscreen limit of
        // five, no page ever falls out of range to be released.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return 5; }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return container.getChildAt(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return getResources().getString(R.string.toolsvc_c);
                    case 1:
                        return getResources().getString(R.string.toolsvc_d);
                    case 2:
                        return getResources().getString(R.string.toolsvc_e);
                    case 3:
                        return getResources().getString(R.string.toolsvc_f);
                    case 4:
                        return getResources().getString(R.string.toolsvc_g);
                }
                return super.getPageTitle(position);
            }
        });
    }

    // metody kompletne zablokuju scrollovani
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning false here and in onTouchEvent ignores every drag, so setCurrentItem is the
        // only way to change page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }
}
