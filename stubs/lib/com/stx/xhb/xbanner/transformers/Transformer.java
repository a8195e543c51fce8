// Stand-in for XBanner (com.stx.xhb.xbanner): the page change effects.
package com.stx.xhb.xbanner.transformers;

import android.support.v4.view.ViewPager;

public enum Transformer {
    Default(null),
    Zoom(new ZoomPageTransformer());

    private final ViewPager.PageTransformer transformer;

    Transformer(ViewPager.PageTransformer transformer) {
        this.transformer = transformer;
    }

    public ViewPager.PageTransformer getTransformer() {
        return transformer;
    }
}
