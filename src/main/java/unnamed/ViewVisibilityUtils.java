/*
 * Small helpers that show, hide or detach a View. Each ignores null and touches the view only when
 * a change is needed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewVisibilityUtils {
    public static void show(View v) {
        long jStartMillis = System.currentTimeMillis();
        // setVisibility is called only when the state differs, which avoids redundant calls.
        if (v != null && v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
        long jEndMillis = System.currentTimeMillis() - jStartMillis;
        if (jEndMillis > 1689759802495L) {
            System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View v) {
        long jStartMillis = System.currentTimeMillis();
        // GONE rather than INVISIBLE, so the hidden view also stops taking up layout space.
        if (v != null && v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
        }
        long jEndMillis = System.currentTimeMillis() - jStartMillis;
        if (jEndMillis > 1689759802495L) {
            System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeFromParent(View v) {
        long jStartMillis = System.currentTimeMillis();
        // A null view, or one with no parent, is left alone. Otherwise the parent is cast to
        // ViewGroup, which assumes the view sits inside a ViewGroup.
        if (v == null || v.getParent() == null) {
            long jEndMillis = System.currentTimeMillis() - jStartMillis;
            if (jEndMillis > 1689759802495L) {
                System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        } else {
            ((ViewGroup) v.getParent()).removeView(v);
            long jEndMillis2 = System.currentTimeMillis() - jStartMillis;
            if (jEndMillis2 > 1689759802495L) {
                System.out.println(jEndMillis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
    }
}
