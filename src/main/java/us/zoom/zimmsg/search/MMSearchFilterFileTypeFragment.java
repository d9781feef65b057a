/*
 * Lets the user pick one file-type filter for a message search and hands the choice back to the
 * caller. showFileTypeFilter sends tablets to MMSearchFilterFileTypeDialogFragment. On other
 * devices it hosts this fragment in SimpleActivity, with the current type stored under
 * FILE_TYPE_KEY. onActivityCreated seeds selectedType from the arguments, and onResume marks the
 * matching row's icon. A row click sets the type code, then applyAndClose reports it and
 * dismisses. The back button dismisses without setting any result.
 */
package us.zoom.zimmsg.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class MMSearchFilterFileTypeFragment extends ZMDialogFragment implements View.OnClickListener {
    public static final String FILE_TYPE_KEY = "fileType";
    public static final String SELECTED_FILE_TYPE_KEY = "selectedFileType";
    /**
     * File-type code shared by onClick and showSelectedIcon: 1 all, 2 image, 3 video, 4 document,
     * 5 presentation, 6 spreadsheet, 7 whiteboard, 8 other, 9 docs. It stays 0 until arguments are
     * read, and 0 matches no case in showSelectedIcon, so no icon is marked.
     */
    private int selectedType;
    /**
     * Each view reference below is filled in onCreateView and null-checked before use, because
     * findViewById can return null.
     */
    @Nullable
    private ImageButton backButton;

    @Nullable
    private LinearLayout allTypePanel;
    @Nullable
    private ImageView allTypeIcon;
    @Nullable
    private LinearLayout imagePanel;
    @Nullable
    private ImageView imageIcon;
    @Nullable
    private LinearLayout videoPanel;
    @Nullable
    private ImageView videoIcon;
    @Nullable
    private LinearLayout documentPanel;
    @Nullable
    private ImageView documentIcon;
    @Nullable
    private LinearLayout presentationPanel;
    @Nullable
    private ImageView presentationIcon;
    @Nullable
    private LinearLayout spreadSheetPanel;
    @Nullable
    private ImageView spreadSheetIcon;
    @Nullable
    private LinearLayout whiteboardPanel;
    @Nullable
    private ImageView whiteboardIcon;
    @Nullable
    private LinearLayout docsPanel;
    @Nullable
    private ImageView docsIcon;
    @Nullable
    private LinearLayout otherPanel;
    @Nullable
    private ImageView otherIcon;

    private void closeFilter() {
        dismiss();
    }

    /**
     * Reports the selection in two ways. On every device it sets a RESULT_OK intent on the host
     * activity, carrying selectedType under SELECTED_FILE_TYPE_KEY. On tablets it also copies the
     * arguments, adds the same key and passes the copy to setTabletFragmentResult, so whatever the
     * arguments held travels with the selection.
     */
    private void applyAndClose() {
        Intent result = new Intent();
        result.putExtra(SELECTED_FILE_TYPE_KEY, selectedType);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, result);
        }

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            Bundle resultArgs = new Bundle(getArguments());
            resultArgs.putInt(SELECTED_FILE_TYPE_KEY, selectedType);
            setTabletFragmentResult(resultArgs);
        }

        dismiss();
    }

    /**
     * Only makes the icon for the current code visible and never hides the others. The case order
     * is not the row order: code 8 marks otherIcon and code 9 marks docsIcon.
     */
    private void showSelectedIcon() {
        switch (selectedType) {
            case 1:
                if (allTypeIcon != null) {
                    allTypeIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (imageIcon != null) {
                    imageIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (videoIcon != null) {
                    videoIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (documentIcon != null) {
                    documentIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                if (presentationIcon != null) {
                    presentationIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                if (spreadSheetIcon != null) {
                    spreadSheetIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                if (whiteboardIcon != null) {
                    whiteboardIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                if (otherIcon != null) {
                    otherIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 9:
                if (docsIcon != null) {
                    docsIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * A null fragment shows nothing. On tablets the dialog variant receives requestCode and
     * resultKey. Otherwise resultKey is unused, and requestCode goes to SimpleActivity.show, so
     * the caller gets the intent set in applyAndClose as an activity result.
     */
    public static void showFileTypeFilter(@Nullable Fragment fragment, int fileType, int requestCode, String resultKey) {
        if (fragment == null) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            MMSearchFilterFileTypeDialogFragment.showFileTypeDialog(fragment, fileType, requestCode, resultKey);
            return;
        }

        Bundle args = a.b(fileType, FILE_TYPE_KEY);
        SimpleActivity.show(fragment, MMSearchFilterFileTypeFragment.class.getName(), args, requestCode, 3, false, 1);
    }

    /**
     * Every close path, including closeFilter and applyAndClose, ends here, so dismissal always
     * goes through finishFragment(true).
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key falls back to 1 (all types). With no arguments at all, selectedType
            // keeps its previous value.
            selectedType = arguments.getInt(FILE_TYPE_KEY, 1);
        }

    }

    /**
     * Any row click applies immediately; there is no confirm step. The docs row maps to 9 and the
     * other row to 8, matching the codes used in showSelectedIcon.
     */
    @Override
    public void onClick(@Nullable View v) {
        if (v == null) {
            return;
        }

        if (v == backButton) {
            closeFilter();
            return;
        }

        if (v == allTypePanel) {
            selectedType = 1;
        } else if (v == imagePanel) {
            selectedType = 2;
        } else if (v == videoPanel) {
            selectedType = 3;
        } else if (v == documentPanel) {
            selectedType = 4;
        } else if (v == presentationPanel) {
            selectedType = 5;
        } else if (v == spreadSheetPanel) {
            selectedType = 6;
        } else if (v == whiteboardPanel) {
            selectedType = 7;
        } else if (v == docsPanel) {
            selectedType = 9;
        } else if (v == otherPanel) {
            selectedType = 8;
        }
        applyAndClose();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_mm_search_filter_file_type_fragment, container, false);

        this.backButton = (ImageButton) view.findViewById(AppResources.ViewIds.btnBack);
        this.allTypePanel = (LinearLayout) view.findViewById(AppResources.ViewIds.panelAllType);
        this.allTypeIcon = (ImageView) view.findViewById(AppResources.ViewIds.imgAllType);
        this.imagePanel = (LinearLayout) view.findViewById(AppResources.ViewIds.panelImage);
        this.imageIcon = (ImageView) view.findViewById(AppResources.ViewIds.imgImage);
        this.videoPanel = (LinearLayout) view.findViewById(AppResources.ViewIds.panelVideo);
        this.videoIcon = (ImageView) view.findViewById(AppResources.ViewIds.imgVideo);
        this.documentPanel = (LinearLayout) view.findViewById(AppResources.ViewIds.panelDocument);
        this.documentIcon = (ImageView) view.findViewById(AppResources.ViewIds.imgDocument);
        this.presentationPanel = (LinearLayout) view.findViewById(AppResources.ViewIds.panelPresentation);
        this.presentationIcon = (ImageView) view.findViewById(AppResources.ViewIds.imgPresentation);
        this.spreadSheetPanel = (LinearLayout) view.findViewById(AppResources.ViewIds.panelSpreadSheet);
        this.spreadSheetIcon = (ImageView) view.findViewById(AppResources.ViewIds.imgSpreadSheet);
        this.whiteboardPanel = (LinearLayout) view.findViewById(AppResources.ViewIds.panelWhiteboard);
        this.whiteboardIcon = (ImageView) view.findViewById(AppResources.ViewIds.imgWhiteboard);
        // The docs panel and icon are assigned without a cast, so their types are inferred from
        // the field types.
        this.docsPanel = view.findViewById(AppResources.ViewIds.panelDocs);
        this.docsIcon = view.findViewById(AppResources.ViewIds.imgDocs);
        this.otherPanel = (LinearLayout) view.findViewById(AppResources.ViewIds.panelOther);
        this.otherIcon = (ImageView) view.findViewById(AppResources.ViewIds.imgOther);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (allTypePanel != null) {
            allTypePanel.setOnClickListener(this);
        }
        if (imagePanel != null) {
            imagePanel.setOnClickListener(this);
        }
        if (videoPanel != null) {
            videoPanel.setOnClickListener(this);
        }
        if (documentPanel != null) {
            documentPanel.setOnClickListener(this);
        }
        if (presentationPanel != null) {
            presentationPanel.setOnClickListener(this);
        }
        if (spreadSheetPanel != null) {
            spreadSheetPanel.setOnClickListener(this);
        }
        if (whiteboardPanel != null) {
            whiteboardPanel.setOnClickListener(this);
        }
        // The docs row is visible only when the service is registered and reports Zoom Docs as
        // available; otherwise it is GONE. The listener is attached either way, and a GONE row
        // cannot receive taps.
        if (docsPanel != null) {
            IPtZoomDocsService docsService = ServiceLocator2.getInstance().getService(IPtZoomDocsService.class);
            boolean isZoomDocsEnabled = docsService != null && docsService.isZoomDocsAvailable();
            docsPanel.setVisibility(isZoomDocsEnabled ? View.VISIBLE : View.GONE);
            docsPanel.setOnClickListener(this);
        }
        if (otherPanel != null) {
            otherPanel.setOnClickListener(this);
        }

        // On recreation the saved value replaces the field, read under FILE_TYPE_KEY.
        if (savedInstanceState != null) {
            selectedType = savedInstanceState.getInt(FILE_TYPE_KEY);
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Re-marks the selected row on each resume, after onActivityCreated has applied the arguments.
     */
    @Override
    public void onResume() {
        super.onResume();
        showSelectedIcon();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mFileType", selectedType);
    }
}
