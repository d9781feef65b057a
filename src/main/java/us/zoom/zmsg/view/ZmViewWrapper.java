/*
 * Null-safe view helpers and small chainable wrappers: each method skips its work when the view,
 * or the varargs array, is null, so callers can pass possibly missing views straight in. wrapView,
 * wrapText and wrapImage return wrappers whose setters return the wrapper for chaining.
 * TextWrapper and ImageWrapper add text and image setters on top of ViewWrapper, while their
 * inherited setters still return ViewWrapper.
 */
package us.zoom.zmsg.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;

/**
 * Null-safe helpers for common view operations, to reduce null checks at call sites.
 */
public final class ZmViewWrapper {

    public static ImageWrapper wrapImage(@Nullable ImageView imageView) {
    	return new ImageWrapper(imageView);
    }

    public static TextWrapper wrapText(@Nullable TextView textView) {
        return new TextWrapper(textView);
    }

    /**
     * Null entries in the array are skipped, so a list of optional views can be passed as it is.
     */
    public static void setVisibilityAll(@VisibilityRestriction int visibility, @Nullable View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(visibility);
                }
            }
        }
    }

    public static void setSelectedAll(boolean selected, @Nullable View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setSelected(selected);
                }
            }
        }
    }

    public static void setVisibility(@Nullable View view, @VisibilityRestriction int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setOnClickListener(@Nullable View view, @Nullable View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static boolean isVisible(@Nullable View view) {
    	return view != null && view.getVisibility() == View.VISIBLE;
	}

    public static void setAccessibilityLabel(@Nullable View view, @Nullable String... accessibilityItems) {
        if (view == null || accessibilityItems == null) {
            return;
        }
        // Example: the items "A" and "B" join to "A, B", which fills the placeholder of the button
        // description string. When no item is kept, the joined text is empty.
        StringBuilder description = new StringBuilder();
        for (String item : accessibilityItems) {
            // An empty item is skipped and leaves no separator behind.
            if (!StringUtils.isEmpty(item)) {
                if (!StringUtils.isEmpty(description)) {
                    description.append(", ");
                }
                description.append(item);
            }
        }
        view.setContentDescription(view.getContext().getString(AppResources.string.zm_accessibility_button_99142,
                description));
    }

    /**
     * Marker for visibility arguments. It declares no allowed values and is kept only in class
     * files, so it checks nothing at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    @Target({ ElementType.PARAMETER, ElementType.FIELD })
    public @interface VisibilityRestriction {
    }

    /**
     * Private, so the class has no instances and only its static helpers are used.
     */
    private ZmViewWrapper() {
    	super();
	}

    public static ViewWrapper wrapView(@Nullable View view) {
        return new ViewWrapper(view);
    }

	/**
	 * Holds a possibly null view. Each setter does nothing on null and returns this, so calls can
	 * be chained.
	 */
	public static class ViewWrapper {

		@Nullable
		private final View view;

		public ViewWrapper setVisibility(final int visibility) {
			if (view != null) {
				view.setVisibility(visibility);
			}
			return this;
		}

		private ViewWrapper(@Nullable View view) {
			super();
			this.view = view;
		}

		public ViewWrapper setAccessibilityDelegate(@Nullable View.AccessibilityDelegate accessibilityDelegate) {
			if (view != null) {
				view.setAccessibilityDelegate(accessibilityDelegate);
			}
			return this;
		}

		public ViewWrapper setContentDescription(@NonNull CharSequence contentDescription) {
			if (view != null) {
				view.setContentDescription(contentDescription);
			}
			return this;
		}

		public ViewWrapper setOnClickListener(@Nullable View.OnClickListener listener) {
			if (view != null) {
				view.setOnClickListener(listener);
			}
			return this;
		}

		public ViewWrapper setEnabled(boolean enabled) {
			if (view != null) {
				view.setEnabled(enabled);
			}
			return this;
		}
	}

	/**
	 * Keeps the same view typed as TextView. Its setters return TextWrapper while inherited ones
	 * return ViewWrapper, so text setters must come first in a chain.
	 */
	public static class TextWrapper extends ViewWrapper {

        @Nullable
        private final TextView textView;

        private TextWrapper(@Nullable TextView textView) {
            super(textView);
            this.textView = textView;
        }

        public TextWrapper setText(@Nullable CharSequence text) {
            if (textView != null) {
                // A null text is shown as empty
                textView.setText(text != null ? text : "");
            }
            return this;
        }

        public TextWrapper setTextResource(@StringRes int resId) {
            if (textView != null) {
                textView.setText(resId);
            }
            return this;
        }
    }

	/**
	 * Image counterpart of TextWrapper, with the same rule that image setters must come before
	 * inherited ones in a chain.
	 */
	public static class ImageWrapper extends ViewWrapper {

		@Nullable
		private final ImageView imageView;

		private ImageWrapper(@Nullable ImageView imageView) {
			super(imageView);
			this.imageView = imageView;
		}

		/**
		 * A null drawable is passed on to the ImageView, which clears the image.
		 */
		public ImageWrapper setDrawable(@Nullable Drawable drawable) {
			if (imageView != null) {
				imageView.setImageDrawable(drawable);
			}
			return this;
		}

		public ImageWrapper setImageResource(@DrawableRes int resourceId) {
			if (imageView != null) {
				imageView.setImageResource(resourceId);
			}
			return this;
		}
	}
}
