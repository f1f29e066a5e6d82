/*
 * Stand-in for the Wearable Support Library's WatchViewStub: that library is not served by the
 * registries this build reaches. It is a FrameLayout that, once attached to its window, inflates
 * its roundLayout into itself on a round screen and its rectLayout otherwise, then tells the
 * listener given to setOnLayoutInflatedListener.
 */
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class WatchViewStub extends FrameLayout {

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private final int rectLayout;
    private final int roundLayout;
    private OnLayoutInflatedListener listener;

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }

    /**
     * Only the XML constructor exists in this stub, and it reads attrs without a null check; the
     * library class also has a Context-only constructor for creating the view in code.
     */
    public WatchViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        rectLayout = attrs.getAttributeResourceValue(APP_NAMESPACE, "rectLayout", 0);
        roundLayout = attrs.getAttributeResourceValue(APP_NAMESPACE, "roundLayout", 0);
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) {
            return;
        }
        boolean round = getResources().getConfiguration().isScreenRound();
        LayoutInflater.from(getContext()).inflate(round ? roundLayout : rectLayout, this);
        if (listener != null) {
            listener.onLayoutInflated(this);
        }
    }
}
