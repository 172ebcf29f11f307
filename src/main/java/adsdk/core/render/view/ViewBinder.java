/*
 * Records the resource ids of an ad layout's parts in a Builder and finds the matching views under
 * its root. Each setter returns the Builder so calls can be chained, and setting an id again
 * replaces the earlier one.
 */
package adsdk.core.render.view;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

/** Names the views of an ad's layout that show its media, logo, button, title, description and icon. */
public class ViewBinder {
    public static class Builder {
        public final View root;
        /**
         * Each id stays 0 until it is set; views() treats 0 as unset.
         */
        public int mediaLayoutId;
        public int logoLayoutId;
        public int buttonId;
        public int titleId;
        public int descriptionId;
        public int iconImageId;

        public Builder(View root) {
            this.root = root;
        }

        public Builder mediaLayoutId(int id) {
            mediaLayoutId = id;
            return this;
        }

        public Builder logoLayoutId(int id) {
            logoLayoutId = id;
            return this;
        }

        public Builder buttonId(int id) {
            buttonId = id;
            return this;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder descriptionId(int id) {
            descriptionId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        // the named views that the layout holds
        public List<View> views() {
            List<View> views = new ArrayList<>();
            // The logo id is not checked, ids not found under root are skipped, and a view is
            // listed only once even when two ids find it, e.g. the same id given as both media and
            // title.
            for (int id : new int[]{mediaLayoutId, buttonId, titleId, descriptionId, iconImageId}) {
                View view = id == 0 ? null : root.findViewById(id);
                if (view != null && !views.contains(view)) {
                    views.add(view);
                }
            }
            return views;
        }
    }
}
