/*
 * Builds a native ad screen in code, with no XML, and exposes its child views as public fields for
 * the caller to fill. The vertical root holds a weighted main area and a bottom action bar. The
 * main area stacks a 350dp media view with a close button pinned to its top-right corner, a
 * container for the ad choices icon, and a 150dp row holding an icon beside a title and
 * description column. Every size is given in dp and converted to pixels with the display density.
 */
package com.almenia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;

public class NativeLayout extends LinearLayout {
    public TextView title;

    public TextView desc;

    public TextView action_text;

    public ImageView icon;

    public MediaView big_img;

    public LinearLayout ad_choices_container;

    public ImageView close;
    /**
     * Field initializers run after super(context) and before the constructor body, so density is
     * set before initView uses getPixels.
     */
    private float density = getResources().getDisplayMetrics().density;

    public NativeLayout(Context context) {
        super(context);
        initView();
    }

    /**
     * Truncates toward zero; at density 1.5, 25dp gives 37.5, which becomes 37 px.
     */
    private int getPixels(float dp) {
        return (int) (dp * density);
    }

    /**
     * Looks up a resource by name in the app's own package at runtime, so this class needs no
     * compile-time R reference to it.
     */
    private static int getResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private void initView() {
        this.setBackgroundColor(Color.WHITE);
        this.setOrientation(VERTICAL);//垂直布局

        LinearLayout main_layout = new LinearLayout(getContext());
        main_layout.setOrientation(VERTICAL);//垂直布局

        // Height 0 with weight 1 makes this area take all space left after the action bar.
        LayoutParams main_layoutPa = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        main_layoutPa.weight = 1;
        this.addView(main_layout, main_layoutPa);

        //广告大图
        RelativeLayout media_layout = new RelativeLayout(getContext());
        LayoutParams media_layoutPa = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        main_layout.addView(media_layout, media_layoutPa);

        //媒体资源
        big_img = new MediaView(getContext());
        // The media view has a fixed 350dp height, independent of the media's aspect ratio.
        RelativeLayout.LayoutParams big_imgPa = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixels(350));
        media_layout.addView(big_img, big_imgPa);

        //关闭按钮
        close = new ImageView(getContext());
        RelativeLayout.LayoutParams closePa = new RelativeLayout.LayoutParams(getPixels(25), getPixels(25));
        // Pinned to the right edge and added after the media view, so it is drawn over the media,
        // 10dp in from the top and right.
        closePa.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        closePa.topMargin = getPixels(10);
        closePa.rightMargin = getPixels(10);
        media_layout.addView(close, closePa);

        //获取fb资源里的close图片
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getResId(getContext(), "drawable", "com_facebook_close"));
        close.setImageBitmap(bitmap);

        //ad_choices图标
        ad_choices_container = new LinearLayout(getContext());
        LayoutParams ad_choices_containerPa = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        main_layout.addView(ad_choices_container, ad_choices_containerPa);

        //广告内容
        LinearLayout content_layout = new LinearLayout(getContext());
        content_layout.setOrientation(HORIZONTAL);
        // Centers the icon and text column horizontally within the 150dp row.
        content_layout.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams content_layoutPa = new LayoutParams(LayoutParams.MATCH_PARENT, getPixels(150));
        content_layoutPa.topMargin = getPixels(10);
        main_layout.addView(content_layout, content_layoutPa);

        //内容中的icon图片
        icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams iconPa = new LayoutParams(getPixels(80), getPixels(80));
        iconPa.leftMargin = getPixels(15);
        iconPa.topMargin = getPixels(20);
        content_layout.addView(icon, iconPa);

        //标题描述
        LinearLayout desc_layout = new LinearLayout(getContext());
        desc_layout.setOrientation(VERTICAL);
        // Zero width with weight 1 lets the text column take the row width left after the 80dp
        // icon and margins.
        LayoutParams desc_layoutPa = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        desc_layoutPa.weight = 1;
        desc_layoutPa.leftMargin = getPixels(15);
        content_layout.addView(desc_layout, desc_layoutPa);

        //标题
        title = new TextView(getContext());
        title.setMaxLines(2);
        // setLines(2) fixes the title at two lines even for a short title, so the description
        // starts at the same height for every ad.
        title.setLines(2);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setTextColor(Color.parseColor("#ff494b4c"));
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        LayoutParams title_pa = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        title_pa.topMargin = getPixels(8);
        title_pa.leftMargin = getPixels(8);
        title_pa.rightMargin = title_pa.leftMargin;
        desc_layout.addView(title, title_pa);

        //描述
        desc = new TextView(getContext());
        desc.setMaxLines(3);
        desc.setTextSize(15);
        desc.setTextColor(Color.GRAY);
        desc.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams desc_pa = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        desc_pa.topMargin = getPixels(8);
        desc_pa.leftMargin = getPixels(8);
        desc_pa.rightMargin = desc_pa.leftMargin;
        desc_layout.addView(desc, desc_pa);

        //action_text
        action_text = new TextView(getContext());
        action_text.setTextColor(Color.WHITE);
        action_text.setTextSize(18);
        // Made clickable so it can take the click the caller wires up for the ad's call to action.
        action_text.setClickable(true);
        action_text.setTypeface(action_text.getTypeface(), Typeface.BOLD);
        action_text.setBackgroundColor(Color.parseColor("#ffff3333"));
        action_text.setGravity(Gravity.CENTER);
        LayoutParams action_text_pa = new LayoutParams(LayoutParams.MATCH_PARENT, getPixels(64));
        action_text_pa.leftMargin = getPixels(8);
        action_text_pa.rightMargin = action_text_pa.leftMargin;
        action_text_pa.bottomMargin = getPixels(30);
        action_text_pa.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Added to the root after the weighted main area, so it sits at the bottom with 30dp of
        // space below it.
        this.addView(action_text, action_text_pa);
    }
}
