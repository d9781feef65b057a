/*
 * Builds the drawing popup from three ShapePopupChildView grids (pen tools, line widths and
 * shapes), each filled from a static table of {value, icon, string} rows. Each row is first
 * checked with the AnnoToolChecker. Unsupported pens and widths are left out, while unsupported
 * shapes stay in the grid as disabled items. A click in a grid updates the selection, then reports
 * the value and its string resource to the DrawListener. The static lookups map a value back to
 * its icon or string resource for callers that only hold the value. refresh() rebuilds all three
 * lists, so later checker results show up.
 */
package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.AnnoToolChecker;
import us.zoom.proguard.AnnoToolPopup;
import us.zoom.proguard.BaseToolbarPopup;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ShapeItemData;
import us.zoom.videomeetings.R;

public class DrawPopup extends BaseToolbarPopup implements AnnoToolPopup {

    private static final String TAG = "DrawPopup";
    // Each entry: {tool value, icon drawable, accessibility string}
    @NonNull
    public static final int[][] PEN_TOOLS = new int[][]{
            {1, R.drawable.zm_ic_anno_toolbar_pen, R.string.zm_anno_accessibility_pen_484713},
            {36, R.drawable.zm_ic_anno_toolbar_vaninshing_pen, R.string.zm_anno_vanishing_pen_484713},
            {2, R.drawable.zm_ic_anno_toolbar_highlighter, R.string.zm_anno_accessibility_highlight_484713},
            {34, R.drawable.zm_ic_anno_toolbar_smart_pen, R.string.zm_anno_smart_pen_484713}
    };
    /**
     * Row order here is the order of items in the shapes grid, and unsupported rows keep their
     * place as disabled items.
     */
    @NonNull
    public static final int[][] SHAPE_TOOLS = new int[][]{
            {11, R.drawable.zm_ic_anno_shape_line, R.string.zm_anno_accessibility_line_484713},
            {14, R.drawable.zm_ic_anno_shape_rectangle, R.string.zm_anno_accessibility_rectangle_484713},
            {18, R.drawable.zm_ic_anno_shape_ellipse, R.string.zm_anno_accessibility_ellipse_484713},
            {24, R.drawable.zm_ic_anno_shape_diamond, R.string.zm_anno_accessibility_diamond_484713},
            {12, R.drawable.zm_ic_anno_shape_line_arrow, R.string.zm_anno_accessibility_arrow_484713},
            {15, R.drawable.zm_ic_anno_shape_rectangle_semi_fill, R.string.zm_anno_accessibility_shape_shaded_rectangle_484713},
            {19, R.drawable.zm_ic_anno_shape_ellipse_semi_fill, R.string.zm_anno_accessibility_shape_shaded_ellipse_484713},
            {37, R.drawable.zm_ic_anno_shape_diamond_semi_fill, R.string.zm_anno_accessibility_shape_shaded_diamond_484713},
            {20, R.drawable.zm_ic_anno_shape_double_arrow_default, R.string.zm_anno_accessibility_double_arrow_484713},
            {21, R.drawable.zm_ic_anno_shape_rectangle_fill, R.string.zm_anno_accessibility_shape_filled_rectangle_484713},
            {23, R.drawable.zm_ic_anno_shape_ellipse_fill, R.string.zm_anno_accessibility_shape_filled_ellipse_484713},
            {38, R.drawable.zm_ic_anno_shape_diamond_fill, R.string.zm_anno_accessibility_shape_filled_diamond_484713}
    };

    /**
     * The first column is the thickness value passed to setSelectedThickness and
     * onDrawThinnessChange. These values go through the same isToolValid check as tool values when
     * the lists are built.
     */
    private static final int[][] LINE_WIDTHS = new int[][]{
            {2, R.drawable.zm_ic_anno_bar_line_width_1, R.string.zm_anno_accessibility_thin_484713},
            {4, R.drawable.zm_ic_anno_bar_line_width_2, R.string.zm_anno_accessibility_regular_484713},
            {8, R.drawable.zm_ic_anno_bar_line_width_3, R.string.zm_anno_accessibility_thick_484713},
            {12, R.drawable.zm_ic_anno_bar_line_width_4, R.string.zm_anno_bulk_width_484713}
    };
    /**
     * May be null, in which case every table entry counts as unsupported.
     */
    @Nullable
    private final AnnoToolChecker toolChecker;

    /**
     * Stays -1 until a pen or shape is picked or setSelectedTool is called, since width picks
     * never touch it.
     */
    private int selectedTool = -1;
    @Nullable
    private final ShapePopupChildView penView;
    @Nullable
    private final ShapePopupChildView widthView;
    @Nullable
    private final ShapePopupChildView shapesView;
    @Nullable
    private DrawListener listener;

    /**
     * All three grids are set up the same way, with the title row unable to toggle expansion. The
     * lists are built last, once the views and their listeners exist.
     */
    public DrawPopup(Context context, @Nullable AnnoToolChecker checker) {
        super(context);
        toolChecker = checker;
        View rView = this.getContentView();
        penView = rView.findViewById(R.id.mPenView);
        if (penView != null) {
            penView.setExpanded(false);
            penView.setAllowChangeExpand(false);
            penView.setListener(new MenuPopup.PopupFuncListener() {
                @Override
                public void onPopupFuncSelect(int data, int icon, int name) {
                    // The selection is updated before the listener runs, so a listener that calls
                    // getSelectedTool sees the new value.
                    setSelectedTool(data);
                    // The listener is read once into a local, so the null check and the call use
                    // the same reference.
                    DrawListener localListener = listener;
                    if (localListener != null) {
                        localListener.onDrawToolChange(data, name);
                    }
                }
            });
        }
        widthView = rView.findViewById(R.id.mWidthView);
        if (widthView != null) {
            widthView.setExpanded(false);
            widthView.setAllowChangeExpand(false);
            widthView.setListener(new MenuPopup.PopupFuncListener() {
                @Override
                public void onPopupFuncSelect(int data, int icon, int name) {
                    // A width pick only marks the width grid and leaves selectedTool as it was.
                    setSelectedThickness(data);
                    DrawListener localListener = listener;
                    if (localListener != null) {
                        localListener.onDrawThinnessChange(data, name);
                    }
                }
            });
        }
        shapesView = rView.findViewById(R.id.mShapesView);
        if (shapesView != null) {
            shapesView.setExpanded(false);
            shapesView.setAllowChangeExpand(false);
            shapesView.setListener(new MenuPopup.PopupFuncListener() {
                @Override
                public void onPopupFuncSelect(int data, int icon, int name) {
                    // Shape picks share setSelectedTool with pens, so the pen grid also receives
                    // the shape's value.
                    setSelectedTool(data);
                    DrawListener localListener = listener;
                    if (localListener != null) {
                        localListener.onDrawToolChange(data, name);
                    }
                }
            });
        }
        refreshLists();
    }

    /**
     * Replaces each grid's data from its table, which makes the result depend on the checker's
     * current answers.
     */
    private void refreshLists() {
        if (penView != null) {
            penView.setList(buildItems(PEN_TOOLS, false));
        }
        if (widthView != null) {
            widthView.setList(buildItems(LINE_WIDTHS, false));
        }
        if (shapesView != null) {
            shapesView.setList(buildItems(SHAPE_TOOLS, true));
        }
    }

    // Unsupported tools are dropped, or kept as disabled items when enableCheck is set
    @NonNull
    private List<ShapeItemData> buildItems(@NonNull int[][] data, boolean enableCheck) {
        // With a null checker, PEN_TOOLS yields an empty list and SHAPE_TOOLS yields all 12 rows
        // disabled.
        List<ShapeItemData> items = new ArrayList<>();
        for (int[] item : data) {
            if (isToolSupported(item[0])) {
                items.add(new ShapeItemData(item[0], item[1], item[2]));
            } else if (enableCheck) {
                items.add(new ShapeItemData(item[0], item[1], item[2]).setDisabled(true));
            }
        }
        return items;
    }

    private boolean isToolSupported(int data) {
        boolean valid = toolChecker != null && toolChecker.isToolValid(data);
        if (!valid) {
            // Logged on every failed check, so each rebuild logs once per unsupported entry.
            Logger2.e("DrawPopup", "isToolValid  result=false tool=" + data);
        }
        return valid;
    }

    // Looks up pen tools first, then shape tools
    public static int getToolStringRes(int data) {
        // -1 means not found, and the shape table is searched only while res is still -1. For
        // example, 12 is absent from PEN_TOOLS and matches the arrow row in SHAPE_TOOLS, so its
        // string is returned, while a value in neither table returns -1.
        int res = -1;
        for (int[] ints : PEN_TOOLS) {
            if (ints[0] == data) {
                res = ints[2];
                break;
            }
        }
        if (res == -1) {
            for (int[] ints : SHAPE_TOOLS) {
                if (ints[0] == data) {
                    res = ints[2];
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Same two-table search as getToolStringRes, but it returns the icon column.
     */
    public static int getToolIconRes(int data) {
        int res = -1;
        for (int[] ints : PEN_TOOLS) {
            if (ints[0] == data) {
                res = ints[1];
                break;
            }
        }
        if (res == -1) {
            for (int[] ints : SHAPE_TOOLS) {
                if (ints[0] == data) {
                    res = ints[1];
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Searches only the width table, so 8 returns the thick string and 3 returns -1.
     */
    public static int getWidthStringRes(int data) {
        int res = -1;
        for (int[] ints : LINE_WIDTHS) {
            if (ints[0] == data) {
                res = ints[2];
                break;
            }
        }
        return res;
    }

    public int getSelectedTool() {
        return selectedTool;
    }

    /**
     * A tool value lives in only one of the two tables, so one of the grids is always handed a
     * value it does not list.
     */
    public void setSelectedTool(int data) {
        selectedTool = data;
        if (penView != null) {
            penView.setSelectedValue(data);
        }
        if (shapesView != null) {
            shapesView.setSelectedValue(data);
        }
    }

    /**
     * The thickness is not kept in a field here; only the width grid's adapter holds it.
     */
    public void setSelectedThickness(int data) {
        if (widthView != null) {
            widthView.setSelectedValue(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_anno_toolbar_popup_draw;
    }

    @Override
    public void refresh() {
        // The base refresh runs before the lists are rebuilt.
        super.refresh();
        refreshLists();
    }

    public void setListener(@Nullable DrawListener listener) {
        this.listener = listener;
    }

    /**
     * The name argument is the string resource of the picked row, taken from the table's third
     * column.
     */
    public interface DrawListener {
        void onDrawToolChange(int data, int name);

        void onDrawThinnessChange(int data, int name);
    }
}
