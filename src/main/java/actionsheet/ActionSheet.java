/*
 * Builds a popup menu from a LinearLayout of TextView rows wrapped in a PopupWindow, all created
 * once in the constructor. addItem appends one row per action, and each row's click handler holds
 * the position and id it was created with. showAt measures the rows as they are at that moment and
 * places the popup under or over the anchor, so actions should be added before it is shown. Both
 * listeners are read only when a tap or close happens, so they can be set at any time. Every close
 * ends in the PopupWindow's dismiss callback, which forwards to the dismiss listener.
 */
package actionsheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A small popup of actions shown next to a view, each an icon over or beside its title. Tapping
 * an action reports its position and id to the ActionListener and closes the popup; a tap
 * outside or Back closes it too, and every close is reported to the ActionSheetDismissListener.
 */
public class ActionSheet {

    /**
     * Told which action was tapped.
     */
    public interface ActionListener {
        /**
         * @param position the action's index in the order of addItem
         * @param id       the id the action was created with
         */
        void onItemSelected(ActionSheet actionSheet, int position, int id);
    }

    /**
     * Told when the popup closes, whether an action was tapped or not.
     */
    public interface ActionSheetDismissListener {
        void onDismiss();
    }

    private final Context context;
    private final int orientation;
    private final ArrayList<ActionSheetItem> items = new ArrayList<>();
    private final LinearLayout container;
    private final PopupWindow popup;
    private ActionListener actionListener;
    private ActionSheetDismissListener dismissListener;

    /**
     * @param orientation as LinearLayout's: 0 (HORIZONTAL) lays the actions out in a row with the
     *                    icon above the title, 1 (VERTICAL) in a column with the icon before it
     */
    public ActionSheet(Context context, int orientation) {
        this.context = context;
        // Any value other than VERTICAL becomes HORIZONTAL; for example 5 gives a row.
        this.orientation = orientation == LinearLayout.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL;

        container = new LinearLayout(context);
        container.setOrientation(this.orientation);
        int padding = dp(4);
        container.setPadding(padding, padding, padding, padding);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));

        // The last argument makes the popup focusable, which lets it take key events such as Back.
        popup = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(background);
        popup.setElevation(dp(8));
        popup.setOutsideTouchable(true);
        // Every close passes through here, including the one that follows a tap and the one showAt
        // makes before showing again.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * Appends an action after the ones added before.
     */
    public void addItem(ActionSheetItem item) {
        // The index is taken before the add, so it equals the item's index; for example, the third
        // item added gets 2. Nothing removes items, so these positions stay valid.
        final int position = items.size();
        items.add(item);

        final int id = item.getId();
        TextView row = new TextView(context);
        row.setText(item.getTitle());
        row.setTextColor(Color.BLACK);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setPadding(dp(12), dp(8), dp(12), dp(8));
        row.setCompoundDrawablePadding(dp(8));
        Drawable icon = item.getIcon();
        if (icon != null) {
            // setCompoundDrawables draws a drawable at its current bounds, so each icon is sized
            // to 24 dp square first.
            icon.setBounds(0, 0, dp(24), dp(24));
        }
        // In a column the icon sits left of the title, and in a row it sits above the title.
        if (orientation == LinearLayout.VERTICAL) {
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawables(icon, null, null, null);
        } else {
            row.setGravity(Gravity.CENTER);
            row.setCompoundDrawables(null, icon, null, null);
        }
        // Gives the row the theme's touch feedback; if the theme has no such attribute, the row
        // keeps no background.
        TypedValue ripple = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)) {
            row.setBackgroundResource(ripple.resourceId);
        }
        row.setClickable(true);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is reported before the popup is asked to close, so onItemSelected
                // comes before the dismiss callback.
                if (actionListener != null) {
                    actionListener.onItemSelected(ActionSheet.this, position, id);
                }
                popup.dismiss();
            }
        });
        // Column rows fill the width, so every row is as wide as the widest one; row entries only
        // wrap their content.
        container.addView(row, new LinearLayout.LayoutParams(
                orientation == LinearLayout.VERTICAL ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void setDismissListener(ActionSheetDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Sets how the popup appears and disappears: 1 fades, 2 slides, 3 grows from the centre; any
     * other value keeps the platform's default. It applies from the next close or show on.
     */
    public void setStyle(int style) {
        int animation;
        if (style == 1) {
            animation = android.R.style.Animation_Toast;
        } else if (style == 2) {
            animation = android.R.style.Animation_InputMethod;
        } else if (style == 3) {
            animation = android.R.style.Animation_Dialog;
        } else {
            // -1 asks PopupWindow for its default animation.
            animation = -1;
        }
        popup.setAnimationStyle(animation);
        if (popup.isShowing()) {
            // Pushes the changed settings to a window that is already on screen.
            popup.update();
        }
    }

    /**
     * Shows the actions centred under the anchor, or above it when there is no room below.
     */
    public void showAt(View anchor) {
        // A visible popup is closed before it is shown again, and that close is reported to the
        // dismiss listener.
        if (popup.isShowing()) {
            popup.dismiss();
        }
        // UNSPECIFIED lets the rows report their natural size before the popup is laid out; the
        // offsets below need this size.
        container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Centres the popup on the anchor. For example, an anchor 200 px wide and a popup 300 px
        // wide give -50, a shift of 50 px to the left.
        int xOffset = (anchor.getWidth() - width) / 2;
        int yOffset = 0;
        // Flips only when the popup would run past the bottom and fits above. For example, an
        // anchor at y=1700 that is 100 high, with a 300-high popup on a 1920 screen: 2100 > 1920
        // and 1700 >= 300, so the offset is -400 and the popup ends at the anchor's top.
        if (location[1] + anchor.getHeight() + height > screenHeight && location[1] >= height) {
            yOffset = -(anchor.getHeight() + height);
        }
        popup.showAsDropDown(anchor, xOffset, yOffset);
    }

    /**
     * Converts dp to whole pixels; at density 2.0, dp(8) is 16.
     */
    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
