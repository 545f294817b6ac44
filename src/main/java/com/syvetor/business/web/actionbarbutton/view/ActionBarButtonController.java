/*
 * Renders a web page's action-bar buttons into a container and runs the tapped button's script in
 * the web view. show() takes one of two paths. It either inflates one view per button, tagged with
 * its list position, or one overflow view whose ActionBarButtonWindow holds the same buttons with
 * this controller as listener. Both paths end in onButtonClick, which looks up the button by index
 * in the list stored by show(). show() must run before any click, and after release() clicks run
 * no script because the web view is gone.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewUtils;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActionBarButtonController implements ActionBarButtonListener {
    private BaseWebView webView;
    /**
     * Read by the click handlers at click time, so it always refers to the list from the latest
     * show() call.
     */
    public ActionBarButtonList buttonList;
    public Context  context;
    private ActionBarButtonWindow window;
    private LinearLayout container;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void show(ActionBarButtonList buttonList, LinearLayout container,BaseWebView webView) {
        this.buttonList = buttonList;
        this.webView = webView;
        this.container = container;
        // Clears the container so that a repeated show() replaces the old buttons instead of
        // appending to them.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!buttonList.isMoreType()) {
            int index = 0;
            for (ActionBarButtonBean item : buttonList.getButtons()) {
                final RelativeLayout moreLayout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button, null);
                container.addView(moreLayout);
                // Type 0 shows only the icon and type 1 only the text from getSrc(). Any other
                // type shows the icon plus a caption taken from getText().
                if (item.getType() == 0) {
                    Glide.with(moreLayout.getContext()).load(item.getSrc()).into((ImageView) moreLayout.findViewById(R.id.icon));
                    moreLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (item.getType() == 1) {
                    ((TextView) moreLayout.findViewById(R.id.text)).setText(item.getSrc());
                    moreLayout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    Glide.with(moreLayout.getContext()).load(item.getSrc()).into((ImageView) moreLayout.findViewById(R.id.icon));
                    moreLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) moreLayout.findViewById(R.id.text2)).setText(item.getText());
                    moreLayout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                if(item.hasRedPoint()){
                    moreLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                // The tag is the button's position in getButtons(), read back on click; for
                // example, the third button gets tag 2.
                moreLayout.setTag(index);
                moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Integer buttonIndex = (Integer)view.getTag();
                        ActionBarButtonController.this.onButtonClick(buttonIndex);
                        // The dot is hidden only after the script has run, and only if the bean
                        // still had one, so the bean flag and the view stay in step.
                        ActionBarButtonBean bean = ActionBarButtonController.this.buttonList.getButtons().get(buttonIndex);
                        if(bean.hasRedPoint()){
                            bean.clearRedPoint();
                            view.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                index++;
            }
        } else {
            // In overflow mode the bar holds this single view, which the red-point reset in
            // onButtonClick relies on as child 0.
            final RelativeLayout moreLayout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more, null);
            container.addView(moreLayout);
            if(buttonList.hasRedpoint()){
                moreLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            // The popup is created once and reused across show() calls; setButtons refills it each
            // time.
            if (window == null) {
                window = new ActionBarButtonWindow(context);
            }
            window.setButtons(buttonList.getButtons(),this);
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int w = window.getWidth();
                    // Shifts the popup left by its own width, then back by 30% of the anchor. With
                    // a 300 px popup and a 100 px anchor the offset is -270, so the popup ends 30
                    // px right of the anchor's left edge.
                    window.showAsDropDown(moreLayout, -w + (int) (moreLayout.getWidth() * 0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public void onButtonClick(int index) {
        if(webView != null) {
            // A null entry at that index is ignored.
            if (buttonList.getButtons().get(index) == null)
                return;
            ActionBarButtonBean bean = buttonList.getButtons().get(index);
            // The script is a decoded prefix followed by the button's own JavaScript.
            WebViewUtils.evaluateJavascript(webView, StringDecoder.decode(new byte[]{}, new byte[]{})+bean.getJavascript());
            // Once the list reports no red point, the dot on the overflow view is hidden as well.
            if (buttonList.isMoreType() && !buttonList.hasRedpoint()) {
                container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Drops the web view and container and releases the popup; the controller can be shown again
     * because the popup is recreated lazily.
     */
    public void release(){
        webView = null;
        container = null;
        if (window != null) {
            window.release();
            window = null;
        }
    }
}
