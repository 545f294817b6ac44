/*
 * Wraps another g implementation so that its root ViewGroup sits inside a NativeAdContainer, and
 * forwards the other calls of the interface to that delegate. The constructor takes the delegate's
 * container from i(), puts the new NativeAdContainer in its place within the parent, and nests the
 * original inside it. After that, i() hands out the new container, while the other getters and
 * setters pass straight through. Each method also measures the wall-clock time of its own body and
 * prints the elapsed milliseconds, with a decoded suffix, only when that time exceeds a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.g;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/*
 * a wrapper to delegate ad container
 */
public class AdViewContainerWrapper implements g {

    /**
     * The wrapped implementation. Every method except i() forwards to it, and its i() result is
     * read only once, in the constructor.
     */
    protected final g delegate;
    /**
     * Created once per wrapper from the original container's Context, and returned by i() in place
     * of the delegate's container.
     */
    protected final NativeAdContainer adContainer;

    public AdViewContainerWrapper(g delegate) {
        this.delegate = delegate;

        // Read before anything changes, so that the original container's parent, position and
        // layout params can be carried over to the new one. If the delegate's i() returns the same
        // view each time, wrapping that delegate twice nests one NativeAdContainer inside the
        // other.
        ViewGroup rawAdContainer = this.delegate.i();

        adContainer = new NativeAdContainer(rawAdContainer.getContext());
        // Only an attached container is swapped in place. A detached one is just nested below and
        // keeps its own layout params, and the new container then stays unattached until the
        // caller adds the result of i() somewhere.
        if (rawAdContainer.getParent() != null) {
            ViewGroup parent = (ViewGroup) rawAdContainer.getParent();
            // The index must be taken before removal, because removeView shifts later siblings
            // down. For example, a container at index 2 of 4 children is re-added at index 2, so
            // the sibling order is kept.
            int index = parent.indexOfChild(rawAdContainer);
            parent.removeView(rawAdContainer);
            // Reusing the original layout params gives the new container the size and placement
            // that the original had in this parent.
            parent.addView(adContainer, index, rawAdContainer.getLayoutParams());
            // Replaced only after the old params were handed to the parent above. MATCH_PARENT
            // makes the original fill the new container, which now holds its old slot.
            rawAdContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Done last, when the original is no longer a child of its old parent. Android throws
        // IllegalStateException when a view that still has a parent is added.
        adContainer.addView(rawAdContainer);
    }

    @Override
    public TextView b() {
        long elapsedTime = System.currentTimeMillis();
        TextView result = delegate.b();
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        // Only elapsed times above this fixed threshold are printed; the delegate's result is
        // returned unchanged either way.
        if (elapsedTime > 1689759805157L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView c() {
        long elapsedTime = System.currentTimeMillis();
        ImageView result = delegate.c();
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1689759805157L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView d() {
        long elapsedTime = System.currentTimeMillis();
        TextView result = delegate.d();
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1689759805157L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView e() {
        long elapsedTime = System.currentTimeMillis();
        TextView result = delegate.e();
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1689759805157L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View f() {
        long elapsedTime = System.currentTimeMillis();
        View result = delegate.f();
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1689759805157L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView g() {
        long elapsedTime = System.currentTimeMillis();
        ImageView result = delegate.g();
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1689759805157L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int h() {
        long elapsedTime = System.currentTimeMillis();
        int result = delegate.h();
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1689759805157L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void a(boolean flag) {
        long elapsedTime = System.currentTimeMillis();
        delegate.a(flag);
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1689759805157L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public <T extends ViewGroup> T i() {
        long elapsedTime = System.currentTimeMillis();
        // Returns the new NativeAdContainer rather than the delegate's container. The cast is
        // unchecked because T is erased, so a caller that expects a ViewGroup subtype
        // NativeAdContainer is not gets a ClassCastException at its own assignment, not here.
        T container = (T) adContainer;
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1689759805157L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public ImageView j() {
        long elapsedTime = System.currentTimeMillis();
        ImageView result = delegate.j();
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1689759805157L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Context k() {
        long elapsedTime = System.currentTimeMillis();
        Context result = delegate.k();
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1689759805157L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup l() {
        long elapsedTime = System.currentTimeMillis();
        // Comes from the delegate and not from adContainer, so unlike i() it is not redirected to
        // the new container.
        ViewGroup result = delegate.l();
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1689759805157L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void b(boolean flag) {
        long elapsedTime = System.currentTimeMillis();
        delegate.b(flag);
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1689759805157L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View m() {
        long elapsedTime = System.currentTimeMillis();
        View result = delegate.m();
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1689759805157L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void c(boolean flag) {
        long elapsedTime = System.currentTimeMillis();
        delegate.c(flag);
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1689759805157L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void a(BaseAdController<?> adController) {
        long elapsedTime = System.currentTimeMillis();
        // The controller is passed to the delegate unchanged; this wrapper keeps no reference to
        // it.
        delegate.a(adController);
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1689759805157L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
