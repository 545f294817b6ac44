package unnamed;

import androidx.fragment.app.Fragment;

/**
 * 提供宿主 Fragment 的接口。
 */
public interface FragmentProvider {
    Fragment getFragment();
}
