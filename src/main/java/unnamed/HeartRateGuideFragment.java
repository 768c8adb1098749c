/*
 * Shows one page of a multi-page heart-rate sensor guide, with the page layout, an optional link
 * and an optional video chosen by the fragment arguments. onCreateView reads those arguments,
 * inflates one of four page layouts, checks that every required child view exists and stores a
 * page-specific binding in the binding field. onViewCreated then wires the close and confirm
 * buttons, the link text and per-page extras, choosing the extras by the binding's runtime type.
 * When the page has an animation, a VideoPresenter in animationController is started in
 * onViewCreated and paused, stopped and restarted by onPause, onStop and onResume. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.heartrateguide.HeartRateGuideActivity;

import java.lang.invoke.VarHandle;

public final class HeartRateGuideFragment extends BaseFragment2 {
    /**
     * Holds the page binding built by onCreateView: a ScrollGuideBinding for page 1, a
     * ContentHandler for page 2, a VideoGuideBinding for page 3 or a DetailsViewHolder for page 4.
     * onViewCreated branches on its runtime type. It is null before a view exists, after a failed
     * inflation and after onDestroyView.
     */
    public RootViewProvider binding;
    public HeartRateGuideActivity activity;
    /**
     * Layout of the page to show. It starts at page 1 and is overwritten by LAYOUT_ID whenever
     * arguments exist. Only the four guide page layouts produce a view; any other value makes
     * onCreateView return null.
     */
    public int layoutId = R.layout.layout_heart_rate_sensor_guide_page1;
    /**
     * Read from HAS_LINK. When true, LINK_ID and LINK_CONTENT_ID are read too, and onViewCreated
     * turns the linkId view into clickable text, but only while a device is connected.
     */
    public boolean hasLink;
    /**
     * Read from HAS_ANIMATED_IMAGE. It gates the reading of ANIMATED_IMAGE_ID, the creation of
     * animationController and every lifecycle call made on it.
     */
    public boolean hasAnimatedImage;
    /**
     * Id of the TextView in the inflated page that receives the link text. onViewCreated does not
     * null-check this lookup, so the id must exist in the chosen layout whenever HAS_LINK is set.
     */
    public int linkId;
    /**
     * String resource whose text AppFlags.linkify combines with the click action in onViewCreated.
     */
    public int linkContentId;
    /**
     * Resource handed to the VideoPresenter together with the page 3 video views. It is 0 unless
     * HAS_ANIMATED_IMAGE is set.
     */
    public int animatedImageId;
    /**
     * Playback controller for the page video. It is null until onViewCreated builds it for a
     * VideoGuideBinding page with hasAnimatedImage set. The lifecycle methods check both
     * conditions before touching it.
     */
    public VideoPresenter animationController;

    @Override
    public final void onStop() {
        super.onStop();
        if (hasAnimatedImage && animationController != null) {
            VideoPresenter presenter = animationController;
            ((VideoView) presenter.videoView).stopPlayback();
            presenter.position = 0;
            presenter.setPlaying(false);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (hasAnimatedImage && animationController != null) {
            VideoPresenter presenter = animationController;
            // The position is read before pause() is called, so the stored value is the point
            // where this pause took effect.
            presenter.position = ((VideoView) presenter.videoView).getCurrentPosition();
            ((VideoView) presenter.videoView).pause();
            presenter.setPlaying(false);
        }
    }

    @Override
    public final void onResume() {
        // Calls start() only when the playing flag is false, which onPause and onStop guarantee. A
        // presenter still marked as playing is left alone, so start() is not called twice on it.
        super.onResume();
        // onViewCreated has already started a new page's animation.
        if (hasAnimatedImage && animationController != null && !animationController.playing) {
            animationController.start();
        }
    }

    @Override
    public final void onDestroyView() {
        // Dropping the binding means this fragment no longer references the destroyed views.
        // animationController is kept, and onViewCreated replaces it when the view is created
        // again.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Throws NullPointerException on a null inflater. The parameter is not used for inflating;
        // the cached layoutInflater below is.
        inflater.getClass();
        BaseBundle args = getArguments();
        // Without arguments, every field keeps its initial value, so page 1 is shown with no link
        // and no animation.
        if (args != null) {
            // A bundle without LAYOUT_ID yields 0 here. That value matches none of the four page
            // layouts below, so no view is created.
            layoutId = args.getInt("LAYOUT_ID");
            hasLink = args.getBoolean("HAS_LINK");
            hasAnimatedImage = args.getBoolean("HAS_ANIMATED_IMAGE");
            // The link ids are read only when HAS_LINK is set; otherwise they stay at their
            // previous values, 0 on a new fragment.
            if (hasLink) {
                linkId = args.getInt("LINK_ID");
                linkContentId = args.getInt("LINK_CONTENT_ID");
                String url = args.getString("LINK_URL", "");
                url.getClass();
            }
            // ANIMATED_IMAGE_ID is read only together with HAS_ANIMATED_IMAGE, matching the guard
            // used in onViewCreated.
            if (hasAnimatedImage) {
                animatedImageId = args.getInt("ANIMATED_IMAGE_ID");
            }
        }
        // Stays null unless the full chain of required views for the chosen page is found. After
        // the branches, the view and this binding together decide between returning a root,
        // logging a missing id, or returning null quietly.
        RootViewProvider localBinding = null;
        int requestedLayout = layoutId;
        android.content.Context inflaterContext = requireContext();
        // The fragment's layoutInflater is created with createLayoutInflater(null) on first use
        // and cached, so later calls reuse it.
        LayoutInflater cachedInflater = layoutInflater;
        if (cachedInflater == null) {
            cachedInflater = createLayoutInflater(null);
            layoutInflater = cachedInflater;
        }
        // Inflation uses a clone bound to requireContext(), so the page views are created with the
        // fragment's context. Each page is inflated with attachToRoot false and returned for the
        // fragment to attach.
        LayoutInflater contextInflater = cachedInflater.cloneInContext(inflaterContext);
        // Inflate the requested page and bind its required views; an unknown layout yields no view.
        View view = null;
        // Id of the first required view found absent. Each step writes viewId before its lookup so
        // that the failure branch records the right id. For example, if page 2 lacked R.id.end,
        // the chain would stop after closeButton and R.id.end would be reported by name.
        int missingViewId = 0;
        // Page 1 checks, in order: the guidelines, the button, the close button, the ear, heart
        // and person groups, the topic and scroll containers, the subtitle and the title. Its
        // binding keeps only the root and the scroll view.
        if (requestedLayout == R.layout.layout_heart_rate_sensor_guide_page1) {
            view = contextInflater.inflate(R.layout.layout_heart_rate_sensor_guide_page1, container, false);
            int viewId = R.id.bottom;
            Guideline bottomGuide = (Guideline) ViewFinder.findChildView(view, R.id.bottom);
            if (bottomGuide == null) {
                missingViewId = viewId;
            } else {
                viewId = R.id.button;
                Button button = (Button) ViewFinder.findChildView(view, R.id.button);
                if (button == null) {
                    missingViewId = viewId;
                } else {
                    viewId = R.id.closeButton;
                    ImageView closeButton = (ImageView) ViewFinder.findChildView(view, R.id.closeButton);
                    if (closeButton == null) {
                        missingViewId = viewId;
                    } else {
                        viewId = R.id.earContainer;
                        LinearLayout earContainer = (LinearLayout) ViewFinder.findChildView(view, R.id.earContainer);
                        if (earContainer == null) {
                            missingViewId = viewId;
                        } else {
                            viewId = R.id.end;
                            Guideline endGuide = (Guideline) ViewFinder.findChildView(view, R.id.end);
                            if (endGuide == null) {
                                missingViewId = viewId;
                            } else {
                                viewId = R.id.guideTopicsContainer;
                                ConstraintLayout guideTopicsContainer = (ConstraintLayout) ViewFinder.findChildView(view, R.id.guideTopicsContainer);
                                if (guideTopicsContainer == null) {
                                    missingViewId = viewId;
                                } else {
                                    viewId = R.id.heartContainer;
                                    LinearLayout heartContainer = (LinearLayout) ViewFinder.findChildView(view, R.id.heartContainer);
                                    if (heartContainer == null) {
                                        missingViewId = viewId;
                                    } else {
                                        viewId = R.id.ic_ear;
                                        ImageView icEar = (ImageView) ViewFinder.findChildView(view, R.id.ic_ear);
                                        if (icEar == null) {
                                            missingViewId = viewId;
                                        } else {
                                            viewId = R.id.ic_heart;
                                            ImageView icHeart = (ImageView) ViewFinder.findChildView(view, R.id.ic_heart);
                                            if (icHeart == null) {
                                                missingViewId = viewId;
                                            } else {
                                                viewId = R.id.ic_person;
                                                ImageView icPerson = (ImageView) ViewFinder.findChildView(view, R.id.ic_person);
                                                if (icPerson == null) {
                                                    missingViewId = viewId;
                                                } else {
                                                    viewId = R.id.labelEar;
                                                    TextView labelEar = (TextView) ViewFinder.findChildView(view, R.id.labelEar);
                                                    if (labelEar == null) {
                                                        missingViewId = viewId;
                                                    } else {
                                                        viewId = R.id.labelEarContent;
                                                        TextView labelEarContent = (TextView) ViewFinder.findChildView(view, R.id.labelEarContent);
                                                        if (labelEarContent == null) {
                                                            missingViewId = viewId;
                                                        } else {
                                                            viewId = R.id.labelHeart;
                                                            TextView labelHeart = (TextView) ViewFinder.findChildView(view, R.id.labelHeart);
                                                            if (labelHeart == null) {
                                                                missingViewId = viewId;
                                                            } else {
                                                                viewId = R.id.labelHeartContent;
                                                                TextView labelHeartContent = (TextView) ViewFinder.findChildView(view, R.id.labelHeartContent);
                                                                if (labelHeartContent == null) {
                                                                    missingViewId = viewId;
                                                                } else {
                                                                    viewId = R.id.labelPerson;
                                                                    TextView labelPerson = (TextView) ViewFinder.findChildView(view, R.id.labelPerson);
                                                                    if (labelPerson == null) {
                                                                        missingViewId = viewId;
                                                                    } else {
                                                                        viewId = R.id.labelPersonContent;
                                                                        TextView labelPersonContent = (TextView) ViewFinder.findChildView(view, R.id.labelPersonContent);
                                                                        if (labelPersonContent == null) {
                                                                            missingViewId = viewId;
                                                                        } else {
                                                                            // R.id.middle is looked up without a check, so a
                                                                            // page layout may omit that guideline without
                                                                            // failing. Pages 2, 3 and 4 do the same.
                                                                            Guideline middleGuide = (Guideline) ViewFinder.findChildView(view, R.id.middle);
                                                                            viewId = R.id.personContainer;
                                                                            LinearLayout personContainer = (LinearLayout) ViewFinder.findChildView(view, R.id.personContainer);
                                                                            if (personContainer == null) {
                                                                                missingViewId = viewId;
                                                                            } else {
                                                                                viewId = R.id.scrollViewContainer;
                                                                                ScrollView scrollContainer = (ScrollView) ViewFinder.findChildView(view, R.id.scrollViewContainer);
                                                                                if (scrollContainer == null) {
                                                                                    missingViewId = viewId;
                                                                                } else {
                                                                                    viewId = R.id.start;
                                                                                    Guideline startGuide = (Guideline) ViewFinder.findChildView(view, R.id.start);
                                                                                    if (startGuide == null) {
                                                                                        missingViewId = viewId;
                                                                                    } else {
                                                                                        viewId = R.id.subtitle;
                                                                                        TextView subtitle = (TextView) ViewFinder.findChildView(view, R.id.subtitle);
                                                                                        if (subtitle == null) {
                                                                                            missingViewId = viewId;
                                                                                        } else {
                                                                                            viewId = R.id.title;
                                                                                            TextView title = (TextView) ViewFinder.findChildView(view, R.id.title);
                                                                                            if (title == null) {
                                                                                                missingViewId = viewId;
                                                                                            } else {
                                                                                                viewId = R.id.top;
                                                                                                Guideline topGuide = (Guideline) ViewFinder.findChildView(view, R.id.top);
                                                                                                if (topGuide == null) {
                                                                                                    missingViewId = viewId;
                                                                                                } else {
                                                                                                    // The cast requires each page layout's top-level
                                                                                                    // view to be a ConstraintLayout; anything else
                                                                                                    // throws ClassCastException here.
                                                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                                                    ScrollGuideBinding page1Binding = new ScrollGuideBinding();
                                                                                                    // Only the root and the scroll view are kept.
                                                                                                    // onViewCreated uses that scroll view to set up
                                                                                                    // scrollbar fading.
                                                                                                    page1Binding.root = root;
                                                                                                    page1Binding.scrollView = scrollContainer;
                                                                                                    // The store-store fence orders the field writes
                                                                                                    // above before the object's reference is stored. The
                                                                                                    // same pattern is used for every binding and
                                                                                                    // listener built in this class.
                                                                                                    VarHandle.storeStoreFence();
                                                                                                    localBinding = page1Binding;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestedLayout == R.layout.layout_heart_rate_sensor_guide_page2) {
            // Page 2 checks a shorter list with no containers or content groups. Its binding is a
            // ContentHandler built with 20 and false, which carries only the root.
            view = contextInflater.inflate(R.layout.layout_heart_rate_sensor_guide_page2, container, false);
            int viewId = R.id.bottom;
            Guideline bottomGuide = (Guideline) ViewFinder.findChildView(view, R.id.bottom);
            if (bottomGuide == null) {
                missingViewId = viewId;
            } else {
                viewId = R.id.button;
                Button button = (Button) ViewFinder.findChildView(view, R.id.button);
                if (button == null) {
                    missingViewId = viewId;
                } else {
                    viewId = R.id.closeButton;
                    ImageView closeButton = (ImageView) ViewFinder.findChildView(view, R.id.closeButton);
                    if (closeButton == null) {
                        missingViewId = viewId;
                    } else {
                        viewId = R.id.end;
                        Guideline endGuide = (Guideline) ViewFinder.findChildView(view, R.id.end);
                        if (endGuide == null) {
                            missingViewId = viewId;
                        } else {
                            Guideline middleGuide = (Guideline) ViewFinder.findChildView(view, R.id.middle);
                            viewId = R.id.start;
                            Guideline startGuide = (Guideline) ViewFinder.findChildView(view, R.id.start);
                            if (startGuide == null) {
                                missingViewId = viewId;
                            } else {
                                viewId = R.id.subtitle;
                                TextView subtitle = (TextView) ViewFinder.findChildView(view, R.id.subtitle);
                                if (subtitle == null) {
                                    missingViewId = viewId;
                                } else {
                                    viewId = R.id.title;
                                    TextView title = (TextView) ViewFinder.findChildView(view, R.id.title);
                                    if (title == null) {
                                        missingViewId = viewId;
                                    } else {
                                        viewId = R.id.top;
                                        Guideline topGuide = (Guideline) ViewFinder.findChildView(view, R.id.top);
                                        if (topGuide == null) {
                                            missingViewId = viewId;
                                        } else {
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            ContentHandler page2Binding = new ContentHandler(20, false);
                                            // The root is stored as the handler's payload. The
                                            // view returned later comes from this binding's
                                            // getRoot.
                                            page2Binding.payload = root;
                                            VarHandle.storeStoreFence();
                                            localBinding = page2Binding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestedLayout == R.layout.layout_heart_rate_sensor_guide_page3) {
            // Page 3 also needs the included video layout. Its replay button and VideoView are
            // looked up inside that include, not from the page root.
            view = contextInflater.inflate(R.layout.layout_heart_rate_sensor_guide_page3, container, false);
            int viewId = R.id.bottom;
            Guideline bottomGuide = (Guideline) ViewFinder.findChildView(view, R.id.bottom);
            if (bottomGuide == null) {
                missingViewId = viewId;
            } else {
                viewId = R.id.button;
                Button button = (Button) ViewFinder.findChildView(view, R.id.button);
                if (button == null) {
                    missingViewId = viewId;
                } else {
                    viewId = R.id.closeButton;
                    ImageView closeButton = (ImageView) ViewFinder.findChildView(view, R.id.closeButton);
                    if (closeButton == null) {
                        missingViewId = viewId;
                    } else {
                        viewId = R.id.end;
                        Guideline endGuide = (Guideline) ViewFinder.findChildView(view, R.id.end);
                        if (endGuide == null) {
                            missingViewId = viewId;
                        } else {
                            viewId = R.id.includeVideoViewAnimation;
                            // The include is fetched as a plain View because only its children are
                            // checked by id; it is cast to ConstraintLayout once both children are
                            // found.
                            View videoContainer = ViewFinder.findChildView(view, R.id.includeVideoViewAnimation);
                            if (videoContainer == null) {
                                missingViewId = viewId;
                            } else {
                                viewId = R.id.imgBtnReplay;
                                ImageView imgBtnReplay = (ImageView) ViewFinder.findChildView(videoContainer, R.id.imgBtnReplay);
                                if (imgBtnReplay == null) {
                                    // These two failures log and return immediately, resolving the
                                    // name through the include's resources. The other checks
                                    // instead fall through to the shared report after the
                                    // branches.
                                    String videoResName = videoContainer.getResources().getResourceName(viewId);
                                    Logger3.fail("Missing required view with ID: ".concat(videoResName));
                                    return null;
                                }
                                viewId = R.id.videoView;
                                VideoView videoView = (VideoView) ViewFinder.findChildView(videoContainer, R.id.videoView);
                                if (videoView == null) {
                                    String videoResName = videoContainer.getResources().getResourceName(viewId);
                                    Logger3.fail("Missing required view with ID: ".concat(videoResName));
                                    return null;
                                }
                                ConstraintLayout videoConstraintLayout = (ConstraintLayout) videoContainer;
                                // Groups the include root, the replay button and the VideoView
                                // into one holder. The page binding carries it to the
                                // VideoPresenter in onViewCreated.
                                MultiRoleHolder videoAnimation = new MultiRoleHolder(21);
                                videoAnimation.primary = videoConstraintLayout;
                                videoAnimation.secondary = imgBtnReplay;
                                videoAnimation.tertiary = videoView;
                                VarHandle.storeStoreFence();

                                Guideline middleGuide = (Guideline) ViewFinder.findChildView(view, R.id.middle);
                                viewId = R.id.start;
                                Guideline startGuide = (Guideline) ViewFinder.findChildView(view, R.id.start);
                                if (startGuide == null) {
                                    missingViewId = viewId;
                                } else {
                                    viewId = R.id.subtitle;
                                    TextView subtitle = (TextView) ViewFinder.findChildView(view, R.id.subtitle);
                                    if (subtitle == null) {
                                        missingViewId = viewId;
                                    } else {
                                        viewId = R.id.title;
                                        TextView title = (TextView) ViewFinder.findChildView(view, R.id.title);
                                        if (title == null) {
                                            missingViewId = viewId;
                                        } else {
                                            viewId = R.id.top;
                                            Guideline topGuide = (Guideline) ViewFinder.findChildView(view, R.id.top);
                                            if (topGuide == null) {
                                                missingViewId = viewId;
                                            } else {
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                // The page 3 binding keeps the root and the video
                                                // holder. It is the only binding type that
                                                // onViewCreated treats as having an animation.
                                                VideoGuideBinding page3Binding = new VideoGuideBinding();
                                                page3Binding.root = root;
                                                page3Binding.animation = videoAnimation;
                                                VarHandle.storeStoreFence();
                                                localBinding = page3Binding;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestedLayout == R.layout.layout_heart_rate_sensor_guide_page4) {
            // Page 4 requires an image, a scroll view, three content TextViews, the guidelines and
            // the texts.
            view = contextInflater.inflate(R.layout.layout_heart_rate_sensor_guide_page4, container, false);
            int viewId = R.id.bottom;
            Guideline bottomGuide = (Guideline) ViewFinder.findChildView(view, R.id.bottom);
            if (bottomGuide == null) {
                missingViewId = viewId;
            } else {
                viewId = R.id.button;
                Button button = (Button) ViewFinder.findChildView(view, R.id.button);
                if (button == null) {
                    missingViewId = viewId;
                } else {
                    viewId = R.id.closeButton;
                    ImageView closeButton = (ImageView) ViewFinder.findChildView(view, R.id.closeButton);
                    if (closeButton == null) {
                        missingViewId = viewId;
                    } else {
                        viewId = R.id.end;
                        Guideline endGuide = (Guideline) ViewFinder.findChildView(view, R.id.end);
                        if (endGuide == null) {
                            missingViewId = viewId;
                        } else {
                            viewId = R.id.img;
                            ImageView imgView = (ImageView) ViewFinder.findChildView(view, R.id.img);
                            if (imgView == null) {
                                missingViewId = viewId;
                            } else {
                                viewId = R.id.list_container;
                                ScrollView listContainer = (ScrollView) ViewFinder.findChildView(view, R.id.list_container);
                                if (listContainer == null) {
                                    missingViewId = viewId;
                                } else {
                                    viewId = R.id.listContent2;
                                    TextView listContent2 = (TextView) ViewFinder.findChildView(view, R.id.listContent2);
                                    if (listContent2 == null) {
                                        missingViewId = viewId;
                                    } else {
                                        viewId = R.id.listContent3;
                                        TextView listContent3 = (TextView) ViewFinder.findChildView(view, R.id.listContent3);
                                        if (listContent3 == null) {
                                            missingViewId = viewId;
                                        } else {
                                            viewId = R.id.listContent4;
                                            TextView listContent4 = (TextView) ViewFinder.findChildView(view, R.id.listContent4);
                                            if (listContent4 == null) {
                                                missingViewId = viewId;
                                            } else {
                                                // The three label views and the middle guideline are
                                                // optional. A null from these lookups does not stop
                                                // the page from binding.
                                                TextView listLabel2 = (TextView) ViewFinder.findChildView(view, R.id.listLabel2);
                                                TextView listLabel3 = (TextView) ViewFinder.findChildView(view, R.id.listLabel3);
                                                TextView listLabel4 = (TextView) ViewFinder.findChildView(view, R.id.listLabel4);
                                                Guideline midGuide = (Guideline) ViewFinder.findChildView(view, R.id.middle);
                                                viewId = R.id.start;
                                                Guideline startGuideline = (Guideline) ViewFinder.findChildView(view, R.id.start);
                                                if (startGuideline == null) {
                                                    missingViewId = viewId;
                                                } else {
                                                    viewId = R.id.subtitle;
                                                    TextView p4SubtitleTxt = (TextView) ViewFinder.findChildView(view, R.id.subtitle);
                                                    if (p4SubtitleTxt == null) {
                                                        missingViewId = viewId;
                                                    } else {
                                                        viewId = R.id.title;
                                                        TextView p4TitleTxt = (TextView) ViewFinder.findChildView(view, R.id.title);
                                                        if (p4TitleTxt == null) {
                                                            missingViewId = viewId;
                                                        } else {
                                                            viewId = R.id.top;
                                                            Guideline topGuide4 = (Guideline) ViewFinder.findChildView(view, R.id.top);
                                                            if (topGuide4 == null) {
                                                                missingViewId = viewId;
                                                            } else {
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                // The binding keeps the scroll view and the
                                                                // listContent2, listContent3 and listContent4 views,
                                                                // stored in titleText, subtitleText and footerText.
                                                                // onViewCreated fills those three with HTML string
                                                                // resources.
                                                                DetailsViewHolder page4Binding = new DetailsViewHolder();
                                                                page4Binding.rootLayout = root;
                                                                page4Binding.scrollView = listContainer;
                                                                page4Binding.titleText = listContent2;
                                                                page4Binding.subtitleText = listContent3;
                                                                page4Binding.footerText = listContent4;
                                                                VarHandle.storeStoreFence();
                                                                localBinding = page4Binding;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A non-null view with no binding means a required child was missing, so the id's resource
        // name is logged and null is returned. An unknown layout leaves both the view and the
        // binding null and skips the report. In the failure case, every branch has set
        // missingViewId before reaching here.
        if (view != null && localBinding == null) {
            String missingIdName = view.getResources().getResourceName(missingViewId);
            Logger3.fail("Missing required view with ID: ".concat(missingIdName));
            return null;
        }
        // The field is assigned even when the result is null, so a failed inflation leaves no
        // binding from an earlier view.
        binding = localBinding;
        if (localBinding != null) {
            // The returned root is the inflated page view itself, as stored in the binding above.
            return localBinding.getRoot();
        }
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws NullPointerException on a null view before any lookup.
        view.getClass();
        // No null check is needed for these lookups, because each of the four pages refuses to
        // bind without closeButton and button.
        ImageView close = view.findViewById(R.id.closeButton);
        Button btnGotIt = view.findViewById(R.id.button);
        // Both buttons use GuidePageClickListener, told apart by the 0 and 1 passed in. Each holds
        // this fragment as its target.
        GuidePageClickListener closeListener = new GuidePageClickListener(0);
        closeListener.fragment = this;
        VarHandle.storeStoreFence();
        close.setOnClickListener(closeListener);
        GuidePageClickListener gotItListener = new GuidePageClickListener(1);
        gotItListener.fragment = this;
        VarHandle.storeStoreFence();
        btnGotIt.setOnClickListener(gotItListener);

        // The cast requires ConnectionManager.getInstance to return a ConnectionManager2. The link
        // is applied only while getConnectedDevice is non-null; otherwise the linkId view keeps
        // its layout text.
        ConnectionManager2 connectionManager = (ConnectionManager2) ConnectionManager.getInstance(getHostContext());
        if (connectionManager.getConnectedDevice() != null && hasLink) {
            // This lookup is not null-checked, so linkId must name a TextView in the inflated
            // page.
            TextView linkText = view.findViewById(linkId);
            // The array holds the single click action passed to AppFlags.linkify along with the
            // linkContentId text: a SheetAnimator built with 13 and pointed at this fragment.
            Runnable[] clickPlaceholders = new Runnable[1];
            SheetAnimator linkAction = new SheetAnimator(13);
            linkAction.target = this;
            clickPlaceholders[0] = linkAction;
            VarHandle.storeStoreFence();
            // BufferType.SPANNABLE stores the text as spannable, keeping the spans produced by
            // linkify on the TextView.
            linkText.setText(AppFlags.linkify(getString(linkContentId), clickPlaceholders), TextView.BufferType.SPANNABLE);

            // The movement method is created once and shared through the static instance, so every
            // link text set here uses the same object.
            if (ClickableSpanMovementMethod.instance == null) {
                ClickableSpanMovementMethod.instance = new ClickableSpanMovementMethod();
            }
            linkText.setMovementMethod(ClickableSpanMovementMethod.instance);
            Utils.attachListener(linkText);
        }

        // The video page starts its animation as soon as the view exists. A new VideoPresenter is
        // built on each view creation, replacing the one made for an earlier view.
        if (hasAnimatedImage && binding instanceof VideoGuideBinding) {
            VideoGuideBinding videoBinding = (VideoGuideBinding) binding;
            MultiRoleHolder videoAnimation = videoBinding.animation;
            animationController = new VideoPresenter(requireContext(), animatedImageId, videoAnimation);
            animationController.start();
        }

        // Pages 1 and 4 give their scroll views the same scrollbar behaviour: fading enabled, a
        // 500 ms fade and a 1000 ms delay before fading begins. Page 2 gets no extra setup here.
        if (binding instanceof ScrollGuideBinding) {
            ScrollGuideBinding scrollBinding = (ScrollGuideBinding) binding;
            ScrollView scrollView = scrollBinding.scrollView;
            scrollView.setScrollbarFadingEnabled(true);
            scrollView.setScrollBarFadeDuration(500);
            scrollView.setScrollBarDefaultDelayBeforeFade(1000);
            scrollView.smoothScrollBy(0, 0);
        } else if (binding instanceof DetailsViewHolder) {
            DetailsViewHolder detailsBinding = (DetailsViewHolder) binding;
            // Each of the three content strings is parsed as HTML in legacy mode, so its markup
            // appears as styled text rather than raw tags.
            detailsBinding.titleText.setText(Html.fromHtml(getString(R.string.heart_rate_sensor_guide_page4_content2), Html.FROM_HTML_MODE_LEGACY));
            detailsBinding.subtitleText.setText(Html.fromHtml(getString(R.string.heart_rate_sensor_guide_page4_content3), Html.FROM_HTML_MODE_LEGACY));
            detailsBinding.footerText.setText(Html.fromHtml(getString(R.string.heart_rate_sensor_guide_page4_content4), Html.FROM_HTML_MODE_LEGACY));
            ScrollView scrollView = detailsBinding.scrollView;
            scrollView.setScrollbarFadingEnabled(true);
            scrollView.setScrollBarFadeDuration(500);
            scrollView.setScrollBarDefaultDelayBeforeFade(1000);
            scrollView.smoothScrollBy(0, 0);
        } else if (binding instanceof VideoGuideBinding) {
            if (hasAnimatedImage && animationController == null) {
                VideoGuideBinding videoBinding = (VideoGuideBinding) binding;
                MultiRoleHolder videoAnimation = videoBinding.animation;
                animationController = new VideoPresenter(requireContext(), animatedImageId, videoAnimation);
                animationController.start();
            }
        }
    }
}
