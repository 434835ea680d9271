package unnamed;

import com.syvinix.soundsapp.R;

/**
 * The app's resource ids that custom views look up, under the names those views use.
 */
public final class ResourceIds {

    /**
     * The lower- and upper-case nested classes coexist so views can use ResourceIds.id and
     * ResourceIds.Id as written. Every value is copied from R.
     */
    public static final class id {
        public static final int scrolling_image_view_1 = R.id.scrolling_image_view_1;
        public static final int scrolling_image_view_2 = R.id.scrolling_image_view_2;
    }

    public static final class Id {
        public static final int no_data_btn = R.id.no_data_btn;
    }

    public static final class layout {
        public static final int widget_infinite_scrolling_image_view = R.layout.widget_infinite_scrolling_image_view;
    }

    /**
     * The int constants are indices into the arrays beside them, used to read the TypedArray from
     * obtainStyledAttributes.
     */
    public static final class styleable {
        public static final int[] MFont = R.styleable.MFont;
        public static final int[] InfiniteScrollingImageView = R.styleable.InfiniteScrollingImageView;
        /**
         * Index into InfiniteScrollingImageView, so it must stay paired with that array.
         */
        public static final int InfiniteScrollingImageView_sis_imageSrc = R.styleable.InfiniteScrollingImageView_sis_imageSrc;
        public static final int InfiniteScrollingImageView_sis_duration = R.styleable.InfiniteScrollingImageView_sis_duration;
        public static final int InfiniteScrollingImageView_sis_scaleType = R.styleable.InfiniteScrollingImageView_sis_scaleType;
    }

    public static final class Styleable {
        public static final int[] FormatView = R.styleable.FormatView;
        public static final int[] InstagramButton = R.styleable.InstagramButton;
        public static final int[] SimpleButtonView = R.styleable.SimpleButtonView;
        public static final int[] SoundsUserThumbnail = R.styleable.SoundsUserThumbnail;
        public static final int[] SquareFrameLayout = R.styleable.SquareFrameLayout;
        public static final int[] SquareImageView = R.styleable.SquareImageView;
    }

    /**
     * This class holds only constants and is never instantiated.
     */
    private ResourceIds() {
    }
}
