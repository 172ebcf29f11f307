/*
 * An ad view that lays out a media area, a coloured background area and a button area from a JSON
 * layout config. initViews builds the views, gives them the ids that the ViewBinder is told about
 * and stores the binder. applyLayoutParams then reads the config, colours and places the three
 * areas, adds the logo row inside the media area and registers the click targets. Media arrives
 * through setMediaViewParams or setImageViewParams, and both add to mediaFrame, so initViews must
 * have run before them.
 */
package jalroLia.core.sdk.jalroLia.layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csjh.mi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adsdk.core.render.view.AdContent;
import adsdk.core.render.view.ViewBinder;
import adsdk.core.render.view.base.BaseAdView;
import jalroLia.core.util.sdk.logging.Logger3;
import jalroLia.util.jalroLia.sdk.sdk.StringPool;
import jalroLia.util.jalroLia.sdk.sdk.ViewStringPool;

public class MsgTemplateView extends BaseAdView {

    /**
     * Holds the ad media, is placed from the main square, and also hosts the logo row.
     */
    public FrameLayout mediaFrame;
    /**
     * Coloured area placed from the first entry of the other squares.
     */
    public View backgroundView;
    /**
     * Placed and coloured from the second entry when there is one; otherwise it takes the
     * background area's bounds.
     */
    public TextView buttonView;
    public FrameLayout contentFrame;
    /**
     * Horizontal row filled by setGGLogo and placed at the bottom right of mediaFrame.
     */
    public LinearLayout logoLayout;
    public MsgTemplateView(Context context, AdContent holder) {
        super(context, holder);
        Logger3.log(ViewStringPool.decode(new byte[]{}, 96), StringPool.decode(new byte[]{}, 193) + holder);
    }

    @Override
    public String getTypeName() {
        return StringPool.decode(new byte[]{}, 53);
    }

    @Override
    public void setMediaViewParams(View mediaView){
        // The media view fills mediaFrame and is centred in it.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        mediaFrame.addView(mediaView, lp);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap){
        ImageView iv = new ImageView(getContext());
        // FIT_CENTER scales the bitmap to fit inside the frame, keeps its aspect ratio and centres
        // it.
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setId(R.id.i2q);
        iv.setImageBitmap(bitmap);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        mediaFrame.addView(iv, lp);
    }


    @Override
    public void initViews() {
        mediaFrame = new FrameLayout(getContext());
        backgroundView = new View(getContext());
        buttonView = new TextView(getContext());
        contentFrame = new FrameLayout(getContext());
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Later children draw over earlier ones where they overlap, so the button is on top, then
        // the background, then the media.
        contentFrame.addView(mediaFrame);
        contentFrame.addView(backgroundView);
        contentFrame.addView(buttonView);
        addView(contentFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mediaFrame.setId(R.id.ksu);
        backgroundView.setId(R.id.ycw);
        buttonView.setId(R.id.b2z);
        // Both areas start transparent, and the config may colour them later.
        backgroundView.setBackgroundColor(0);
        buttonView.setBackgroundColor(0);
        logoLayout.setId(R.id.b6g);

        // The binder is given the ids set above, so the setId calls and these calls must match.
        ViewBinder.Builder binder = new ViewBinder.Builder(contentFrame);
        binder.buttonId(R.id.b2z);
        binder.mediaLayoutId(R.id.ksu);
        binder.logoLayoutId(R.id.b6g);
        binderBuilder = binder;
    }

    /**
     * Positions the three areas from the layout config; the view itself is sized
     * to the bounding box of all of them.
     */
    @Override
    public boolean applyLayoutParams() {
        try {
            // The config is fetched under a decoded key; malformed text throws a JSONException,
            // which skips all of the positioning below.
            final String jsonStr = adInfo.getConfig(ViewStringPool.decode(new byte[]{}, 209));
            JSONObject root = new JSONObject(jsonStr);
            Logger3.log(StringPool.decode(new byte[]{}, 234), StringPool.decode(new byte[]{}, 215) + jsonStr);
            JSONObject mainSquare = root.optJSONObject(StringPool.decode(new byte[]{}, 39));
            JSONArray otherSquares = root.optJSONArray(StringPool.decode(new byte[]{}, 99));
            // Positioning runs only when there is a main square and at least one other square;
            // otherwise the areas keep the layout they got in initViews.
            if (otherSquares != null && otherSquares.length() > 0 && mainSquare != null) {
                JSONObject subSquare = otherSquares.optJSONObject(0);
                JSONObject logo = null;
                if (otherSquares.length() > 1) {
                    logo = otherSquares.optJSONObject(1);
                    if (logo != null) {
                        String color = logo.optString(ViewStringPool.decode(new byte[]{}, 66));
                        // The colour is applied only when it is non-empty and contains a decoded
                        // marker; Color.parseColor throws IllegalArgumentException for a value it
                        // cannot parse.
                        if (!TextUtils.isEmpty(color) && color.contains(StringPool.decode(new byte[]{}, 60))) {
                            buttonView.setBackgroundColor(Color.parseColor(color));
                        }
                    }
                }
                String color = subSquare.optString(StringPool.decode(new byte[]{}, 164));
                if (!TextUtils.isEmpty(color) && color.contains(StringPool.decode(new byte[]{}, 5))) {
                    backgroundView.setBackgroundColor(Color.parseColor(color));
                }
                // optInt gives 0 for a missing key, so a missing coordinate or size counts as 0.
                int subSquareLeft = subSquare.optInt(StringPool.decode(new byte[]{}, 33));
                int subSquareTop = subSquare.optInt(StringPool.decode(new byte[]{}, 132));
                int subSquareWidth = subSquare.optInt(ViewStringPool.decode(new byte[]{}, 85));
                int subSquareHeight = subSquare.optInt(ViewStringPool.decode(new byte[]{}, 50));
                int subSquareRight = subSquareLeft + subSquareWidth;
                int subSquareBottom = subSquareTop + subSquareHeight;

                // With no logo square, the button's bounds default to the background area's
                // bounds.
                int logoLeft = subSquareLeft;
                int logoTop = subSquareTop;
                int logoRight = subSquareRight;
                int logoBottom = subSquareBottom;
                if (logo != null) {
                    logoLeft = logo.optInt(StringPool.decode(new byte[]{}, 144));
                    logoTop = logo.optInt(StringPool.decode(new byte[]{}, 54));
                    int logoWidth = logo.optInt(StringPool.decode(new byte[]{}, 12));
                    int logoHeight = logo.optInt(StringPool.decode(new byte[]{}, 179));
                    logoRight = logoLeft + logoWidth;
                    logoBottom = logoTop + logoHeight;
                }

                int position228Left = mainSquare.optInt(ViewStringPool.decode(new byte[]{}, 229));
                int position228Top = mainSquare.optInt(StringPool.decode(new byte[]{}, 191));
                int width228 = mainSquare.optInt(StringPool.decode(new byte[]{}, 252));
                int height228 = mainSquare.optInt(ViewStringPool.decode(new byte[]{}, 94));

                // The container is the bounding box of the three rectangles. For example, a
                // background at (10,300) sized 200x50, a button at (150,310) sized 50x30 and media
                // at (0,0) sized 300x250 give left 0, top 0, right 300 and bottom 350, so the
                // container is 300x350.
                int containerLeft = Math.min(Math.min(subSquareLeft, logoLeft), position228Left);
                int containerTop = Math.min(Math.min(subSquareTop, logoTop), position228Top);
                int containerRIght = Math.max(Math.max(subSquareRight, logoRight), position228Left + width228);
                int containerBottom = Math.max(Math.max(subSquareBottom, logoBottom), position228Top + height228);

                int containerWidthDiff = containerRIght - containerLeft;
                int containerHeightDiff = containerBottom - containerTop;

                // This view takes the container's size, and its margins put it at the container's
                // absolute place.
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(containerWidthDiff, containerHeightDiff);
                fl.topMargin = containerTop;
                fl.leftMargin = containerLeft;
                setLayoutParams(fl);

                FrameLayout.LayoutParams fl223Params = new FrameLayout.LayoutParams(subSquareWidth, subSquareHeight);
                // Subtracting the container's origin turns absolute config coordinates into
                // offsets inside this view; with a container at (20,40), a background at (30,300)
                // gets margins left 10 and top 260.
                fl223Params.topMargin = subSquareTop - containerTop;
                fl223Params.leftMargin = subSquareLeft - containerLeft;
                backgroundView.setLayoutParams(fl223Params);

                FrameLayout.LayoutParams fl176Params = new FrameLayout.LayoutParams(logoRight - logoLeft, logoBottom - logoTop);
                fl176Params.topMargin = logoTop - containerTop;
                fl176Params.leftMargin = logoLeft - containerLeft;
                buttonView.setLayoutParams(fl176Params);

                FrameLayout.LayoutParams fl228Params = new FrameLayout.LayoutParams(width228, height228);
                fl228Params.topMargin = position228Top - containerTop;
                fl228Params.leftMargin = position228Left - containerLeft;
                mediaFrame.setLayoutParams(fl228Params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached also when parsing failed, so the logo row and the click targets are added in
        // that case too.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // addView throws IllegalStateException when logoLayout already has a parent, so a second
        // call on the same view fails here.
        mediaFrame.addView(logoLayout, lp);
        setGGLogo(logoLayout);

        // Registers all three areas in the base view's click list.
        clickViewList.add(backgroundView);
        clickViewList.add(mediaFrame);
        clickViewList.add(buttonView);
        // Returns true even when the config gave no positions.
        return true;
    }
}
