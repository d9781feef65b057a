/*
 * Maps layout names and binding-resource ids for the data-binding framework, and hands it one more
 * mapper to consult. The layout tables are created with no entries, so getLayoutId answers 0 and
 * both getDataBinder overloads answer null. The binding-id table holds a single entry, 0 mapped to
 * "_all".
 */
package us.zoom.videomeetings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Nothing is ever put in this table, so get returns its default 0 and the tag checks below do
     * not run.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
        if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
        // Returning early keeps views[0] from being read on a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag answers 0, the same answer a tag with no entry gets from the null check
        // below.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for any id except 0, which maps to "_all".
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The returned list makes the framework also consult the base-adapters mapper from the
        // data-binding library.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }

        private InnerBrLookup() {}
    }

    public static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

        private InnerLayoutIdLookup() {}
    }
}
