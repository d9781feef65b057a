package us.zoom.uicommon.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Which fragment manager a page asks for in getFragmentManagerByType: {@link #PARENT} (the manager
 * that holds the fragment) or {@link #CHILD} (the fragment's own child manager).
 */
@IntDef({FragmentManagerType.PARENT, FragmentManagerType.CHILD})
@Retention(RetentionPolicy.SOURCE)
public @interface FragmentManagerType {
    int PARENT = 1;
    int CHILD = 2;
}
