// Stand-in for youth banner 1.4.x com.youth.banner.listener.OnBannerListener (spelled as the library spells it).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the 0-based index in the list given to setImages. */
    void OnBannerClick(int position);
}
