/*
 * Shows one page of an image carousel: a full-size picture with up to three named hotspot labels
 * placed over it, plus left and right arrows for moving between pages. newInstance packs the page
 * index, page count, the current page's data and the whole carousel data into the arguments.
 * onCreateView inflates the layout once, then initView, setView and init run in that order. init
 * posts a message to the handler, and handleMessage builds the list of every product and positions
 * the labels. onClick either asks the host activity through SildI to change page, or opens a
 * product's details page.
 */
package com.seltevio.catalog.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.utils.DensityUtils;
import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.ShufflingDetailsActivity;
import com.seltevio.catalog.model.GoodsListModel;
import com.seltevio.catalog.model.ListGoDetailModel;
import com.seltevio.catalog.model.ListGoDetailsModel;
import com.seltevio.catalog.model.ShufflingCoordinatesModel;
import com.seltevio.catalog.model.ShufflingDetailsModel;
import com.seltevio.catalog.model.ShufflingModel;
import com.seltevio.catalog.model.ShufflingSubclassModel;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Arith;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single click listener for all eleven views wired in setView, telling them apart by
 * view id in onClick.
 */
public class ShufflingDetailsFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument key for the zero-based page index; init reads it back into position.
     */
    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * Callback the host activity implements; sild is called with the page position the arrows ask
     * it to show.
     */
    public interface SildI{
       void sild(int position);
    }
    /**
     * Set in onDestroyView and reset in onCreateView; handleMessage checks it so a queued message
     * arriving after the view is gone does nothing.
     */
    private boolean isDestory;

    /**
     * The keys "max", "a" and "model" must match the ones init reads. Both models travel as
     * Serializable values in the argument Bundle.
     */
    public static ShufflingDetailsFragment newInstance(int page, ShufflingSubclassModel shufflingSubclassModel, int count, ShufflingDetailsModel mShufflingDetailsModel){
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putInt("max",count);
        args.putSerializable("a",shufflingSubclassModel);
        args.putSerializable("model",mShufflingDetailsModel);
        ShufflingDetailsFragment pageFragment = new ShufflingDetailsFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Root view, cached across onCreateView calls so that inflation and the setup methods run only
     * once per fragment instance.
     */
    View view;
    FrameLayout fl;
    ImageView img_shuffling_details_left,img_shuffling_details,img_shuffling_details_right
            ,img_shuffling_details_one_hot,img_shuffling_details_two,img_shuffling_details_three;
    LinearLayout
            ll_shuffling_details_one,ll_shuffling_details_one_left,ll_shuffling_details_one_right
            ,ll_shuffling_details_two,ll_shuffling_details_two_left,ll_shuffling_details_two_right
            ,ll_shuffling_details_three,ll_shuffling_details_three_left,ll_shuffling_details_three_right;
    TextView tv_shuffling_details_one_left,tv_shuffling_details_one_right
            ,tv_shuffling_details_two_left,tv_shuffling_details_two_right
            ,tv_shuffling_details_three_left,tv_shuffling_details_three_right;
    /**
     * On the first call this inflates the layout and runs initView, setView and init in that
     * order, because each step uses fields the one before it set. On later calls the cached view
     * is returned as is. The pending-message guard is re-armed either way.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDestory = false;
        if (view == null){
            view = View.inflate(getContext(), R.layout.fragment_shuffling_details,null);
            initView();
             setView();
             init();
        }else{
            // A View can have only one parent, so the cached view is detached from its old
            // container before it is returned for reuse.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null){
               parent.removeView(view);
            }
        }
        return view;
    }
    /**
     * Stays null unless the host is a ShufflingDetailsActivity; in that case the arrows only show
     * the first or last page tips.
     */
    private SildI sildI;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null){
            // The cast assumes ShufflingDetailsActivity implements SildI; otherwise it would throw
            // ClassCastException.
            if (context instanceof ShufflingDetailsActivity){
              sildI = (SildI)context;
            }
        }
    }

    /**
     * Looks up every child view in the cached root. Must run before setView and init, which use
     * these fields.
     */
    public void initView(){
        fl = (FrameLayout) view.findViewById(R.id.fl);
        img_shuffling_details = (ImageView) view.findViewById(R.id.img_shuffling_details);
        img_shuffling_details_left = (ImageView) view.findViewById(R.id.img_shuffling_details_left);
        img_shuffling_details_right = (ImageView) view.findViewById(R.id.img_shuffling_details_right);
        img_shuffling_details_one_hot = (ImageView) view.findViewById(R.id.img_shuffling_details_one_hot);
        img_shuffling_details_two = (ImageView) view.findViewById(R.id.img_shuffling_details_two);
        img_shuffling_details_three = (ImageView) view.findViewById(R.id.img_shuffling_details_three);
        ll_shuffling_details_one  = (LinearLayout) view.findViewById(R.id.ll_shuffling_details_one);
        ll_shuffling_details_one_left  = (LinearLayout) view.findViewById(R.id.ll_shuffling_details_one_left);
        ll_shuffling_details_one_right  = (LinearLayout) view.findViewById(R.id.ll_shuffling_details_one_right);
        ll_shuffling_details_two  = (LinearLayout) view.findViewById(R.id.ll_shuffling_details_two);
        ll_shuffling_details_two_left  = (LinearLayout) view.findViewById(R.id.ll_shuffling_details_two_left);
        ll_shuffling_details_two_right  = (LinearLayout) view.findViewById(R.id.ll_shuffling_details_two_right);
        ll_shuffling_details_three  = (LinearLayout) view.findViewById(R.id.ll_shuffling_details_three);
        ll_shuffling_details_three_left  = (LinearLayout) view.findViewById(R.id.ll_shuffling_details_three_left);
        ll_shuffling_details_three_right  = (LinearLayout) view.findViewById(R.id.ll_shuffling_details_three_right);
        tv_shuffling_details_one_left   = (TextView) view.findViewById(R.id.tv_shuffling_details_one_left);
        tv_shuffling_details_one_right    = (TextView) view.findViewById(R.id.tv_shuffling_details_one_right);
        tv_shuffling_details_two_left    = (TextView) view.findViewById(R.id.tv_shuffling_details_two_left);
        tv_shuffling_details_two_right    = (TextView) view.findViewById(R.id.tv_shuffling_details_two_right);
        tv_shuffling_details_three_left    = (TextView) view.findViewById(R.id.tv_shuffling_details_three_left);
        tv_shuffling_details_three_right     = (TextView) view.findViewById(R.id.tv_shuffling_details_three_right);
    }

    /**
     * All six label groups, both arrows and the three hotspot images share this fragment as
     * listener, so onClick must handle each of their ids.
     */
    public void setView(){
        ll_shuffling_details_one_left.setOnClickListener(this);
        ll_shuffling_details_one_right.setOnClickListener(this);
        ll_shuffling_details_two_left.setOnClickListener(this);
        ll_shuffling_details_two_right.setOnClickListener(this);
        ll_shuffling_details_three_left.setOnClickListener(this);
        ll_shuffling_details_three_right.setOnClickListener(this);
        img_shuffling_details_left.setOnClickListener(this);
        img_shuffling_details_right.setOnClickListener(this);
        img_shuffling_details_one_hot.setOnClickListener(this);
        img_shuffling_details_two.setOnClickListener(this);
        img_shuffling_details_three.setOnClickListener(this);
    }
    /**
     * Data for this page only; its getPro list supplies the hotspots that are shown and clicked.
     */
    ShufflingSubclassModel mShufflingSubclassModel;
    /**
     * Data for the whole carousel; handleMessage walks all of it to build mListGoDetailsModel.
     */
    ShufflingDetailsModel  mShufflingDetailsModel;
    /**
     * Zero-based index of this page, compared against 0 and count in onClick.
     */
    public int position;
    int index;
    /**
     * Total number of pages, from the "max" argument. The right arrow treats position + 1 == count
     * as the last page, so with count 5 the last page is position 4.
     */
    int count = 0;
    /**
     * Filled in handleMessage with the id and colour id of every hotspot on every page. It is
     * passed along with each product that is opened.
     */
    ListGoDetailsModel mListGoDetailsModel =new ListGoDetailsModel();
    /**
     * Reads the screen size and the fragment arguments, then hands the rest of the work to
     * handler. Uses getActivity and getArguments, so it needs the fragment to be attached, which
     * holds because onCreateView calls it.
     */
    public void init(){
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        dmwidth = dm.widthPixels;
        dmhight = dm.heightPixels;
        // Height used for the vertical scale: the screen height minus dp2px of 45 and minus the
        // status bar height. For example, 1920 − 135 − 75 = 1710 if those helpers return 135 and
        // 75.
        hight = dmhight- DensityUtils.dp2px(getContext(),45) - AppUtils.getStatusBarHeight(getContext());
        position = getArguments().getInt(ARG_PAGE);
        count = getArguments().getInt("max");
        mShufflingSubclassModel = (ShufflingSubclassModel) getArguments().getSerializable("a");
        mShufflingDetailsModel = (ShufflingDetailsModel) getArguments().getSerializable("model");
        // Sending rather than working inline means the labels are placed on a later pass of the
        // handler's looper, after onCreateView has returned the view.
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * dmwidth and dmhight are raw screen pixels from DisplayMetrics. hight is the usable height
     * derived from them in init.
     */
    double dmwidth;
    double dmhight;
    double hight;
    double width;
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The current page's hotspots, set in handleMessage. onClick reads it to choose which product
     * to open.
     */
    List<ShufflingCoordinatesModel> pro;
    /**
     * Parsed hotspot coordinates on the reference scale. They are instance fields, so each posted
     * Runnable reads whatever value they hold when it runs.
     */
    Double x1,y1,x2,y2,x3,y3;
     /**
      * Created with the no-argument constructor, so it is bound to the looper of the thread that
      * builds the fragment. Only what == 1 is handled. Runnables given to postDelayed in onClick
      * do not go through handleMessage and are not checked against isDestory.
      */
     Handler handler = new Handler(){
         @Override
         public void handleMessage(Message msg) {
             if (!isDestory){
                 switch (msg.what) {
                     case 1:
                         // Flattens every hotspot of every suit of every page, in page then suit
                         // then hotspot order, into id and colour id pairs. Suits whose getPro is
                         // null add nothing.
                         List<ListGoDetailModel> listGoDetails = new ArrayList<>();
                         List<ShufflingModel> mShufflings = mShufflingDetailsModel.getList();
                         for (int i = 0;i<mShufflings.size();i++){
                             ShufflingModel mShufflingModel = mShufflings.get(i);
                             List<ShufflingSubclassModel> suits = mShufflingModel.getSuits();
                             for (int j = 0;j<suits.size();j++){
                                 // This local pro shadows the field of the same name; only the
                                 // assignment after the loop sets the field.
                                 List<ShufflingCoordinatesModel> pro = suits.get(j).getPro();
                                 if (pro != null){
                                     for (int k= 0 ;k<pro.size();k++){
                                         ShufflingCoordinatesModel mShufflingCoordinatesModel = pro.get(k);
                                         ListGoDetailModel  mListGoDetailModel = new ListGoDetailModel();
                                         mListGoDetailModel.setId(mShufflingCoordinatesModel.getId());
                                         mListGoDetailModel.setColourId(mShufflingCoordinatesModel.getColourId());
                                         listGoDetails.add(mListGoDetailModel);
                                     }
                                 }
                             }
                         }
                         // Stored even when no hotspots exist, in which case the list is empty.
                         mListGoDetailsModel.setList(listGoDetails);
                         // Only this page's hotspots are placed. A null list skips all placement,
                         // but the image is still loaded below.
                         pro = mShufflingSubclassModel.getPro();
                         if (pro != null){
                             // hotspot coordinates are given on a 500 x 800 reference image
                             final double hPro = Arith.div(hight,800.0);
                             final double wPro = Arith.div(dmwidth,500.0);
                           // Only lists of exactly one, two or three hotspots are handled. An
                           // empty list, or one with more than three entries, places no labels.
                           // Each hotspot i always uses label group i.
                           if (pro.size() == 3) {
                               final ShufflingCoordinatesModel model1 = pro.get(0);
                               final ShufflingCoordinatesModel model2 = pro.get(1);
                               final ShufflingCoordinatesModel model3 = pro.get(2);
                               // Double.parseDouble throws NumberFormatException for text that is
                               // not a number, and NullPointerException for null. Either would end
                               // handleMessage before the image is loaded.
                               x1 = Double.parseDouble(model1.getHotspotX());
                               y1 = Double.parseDouble(model1.getHotspotY());
                               // View.post defers the placement until the label view is attached
                               // to a window, so setVisibility and setLayoutParams act on a live
                               // view.
                               ll_shuffling_details_one_left.post(new Runnable() {
                                   @Override
                                   public void run() {
                                       ll_shuffling_details_one.setVisibility(View.VISIBLE);
                                       double temp;
                                       // Chooses the side from the scaled x. Example on a
                                       // 1080-pixel screen: x1 = 100 gives floor(216) = 216 < 540,
                                       // so the left label is used; x1 = 300 gives 648, so the
                                       // right label is used.
                                       if ((int) Math.floor(Arith.mul(x1, wPro)) < dmwidth / 2) {
                                           // Rough label width in dp: 12 per character plus 15. A
                                           // four-character name gives 4 × 12 + 15 = 63. Its pixel
                                           // value from dp2px is subtracted, so the group starts
                                           // that far left of the hotspot.
                                           int textWidth = model1.getHotspotName().length() * 12 + 15;
                                           temp = Arith.mul(x1, wPro) - DensityUtils.dp2px(getContext(), textWidth);
                                           ll_shuffling_details_one_left.setVisibility(View.VISIBLE);
                                           ll_shuffling_details_one_right.setVisibility(View.GONE);
                                           tv_shuffling_details_one_left.setText(model1.getHotspotName());
                                       } else {
                                           ll_shuffling_details_one_left.setVisibility(View.GONE);
                                           ll_shuffling_details_one_right.setVisibility(View.VISIBLE);
                                           tv_shuffling_details_one_right.setText(model1.getHotspotName());
                                           // On the right side the group's left edge sits exactly
                                           // at the scaled hotspot x.
                                           temp = Arith.mul(x1, wPro);
                                       }
                                       // Both coordinates are floored to whole pixels. setLayout
                                       // then raises the top edge by dp2px of 10.
                                       setLayout(ll_shuffling_details_one, (int) Math.floor(temp), (int) Math.floor(Arith.mul(y1, hPro)));
                                   }
                               });
                               x2 = Double.parseDouble(model2.getHotspotX());
                               y2 = Double.parseDouble(model2.getHotspotY());
                               // Same placement as the first group, using model2, x2, y2 and the
                               // second label group.
                               ll_shuffling_details_two_left.post(new Runnable() {
                                   @Override
                                   public void run() {
                                       ll_shuffling_details_two.setVisibility(View.VISIBLE);
                                       double temp2;
                                       if ((int) Math.floor(Arith.mul(x2, wPro)) < dmwidth / 2) {
                                           int textWidth = model2.getHotspotName().length() * 12 + 15;
                                           temp2 = Arith.mul(x2, wPro) - DensityUtils.dp2px(getContext(), textWidth);
                                           ll_shuffling_details_two_left.setVisibility(View.VISIBLE);
                                           ll_shuffling_details_two_right.setVisibility(View.GONE);
                                           tv_shuffling_details_two_left.setText(model2.getHotspotName());
                                       } else {
                                           temp2 = Arith.mul(x2, wPro);
                                           ll_shuffling_details_two_left.setVisibility(View.GONE);
                                           ll_shuffling_details_two_right.setVisibility(View.VISIBLE);
                                           tv_shuffling_details_two_right.setText(model2.getHotspotName());
                                       }
                                       setLayout(ll_shuffling_details_two, (int) Math.floor(temp2), (int) Math.floor(Arith.mul(y2, hPro)));
                                   }
                               });
                               x3 = Double.parseDouble(model3.getHotspotX());
                               y3 = Double.parseDouble(model3.getHotspotY());
                               // Same placement again, for the third hotspot and the third label
                               // group.
                               ll_shuffling_details_three_left.post(new Runnable() {
                                   @Override
                                   public void run() {
                                       ll_shuffling_details_three.setVisibility(View.VISIBLE);
                                       double temp3;
                                       if ((int) Math.floor(Arith.mul(x3, wPro)) < dmwidth / 2) {
                                           int textWidth = model3.getHotspotName().length() * 12 + 15;
                                           temp3 = Arith.mul(x3, wPro) - DensityUtils.dp2px(getContext(), textWidth);
                                           ll_shuffling_details_three_left.setVisibility(View.VISIBLE);
                                           ll_shuffling_details_three_right.setVisibility(View.GONE);
                                           tv_shuffling_details_three_left.setText(model3.getHotspotName());
                                       } else {
                                           temp3 = Arith.mul(x3, wPro);
                                           ll_shuffling_details_three_left.setVisibility(View.GONE);
                                           ll_shuffling_details_three_right.setVisibility(View.VISIBLE);
                                           tv_shuffling_details_three_right.setText(model3.getHotspotName());
                                       }
                                       setLayout(ll_shuffling_details_three, (int) Math.floor(temp3), (int) Math.floor(Arith.mul(y3, hPro)));
                                   }
                               });
                           }else if(pro.size() == 2){
                        // With two hotspots only groups one and two are placed. Group three keeps
                        // whatever visibility the layout gives it.
                        final  ShufflingCoordinatesModel model1 =pro.get(0);
                        final  ShufflingCoordinatesModel model2 =pro.get(1);
                        x1 =  Double.parseDouble(model1.getHotspotX());
                        y1 =  Double.parseDouble(model1.getHotspotY());
                               ll_shuffling_details_one_left.post(new Runnable() {
                                   @Override
                                   public void run() {
                                       ll_shuffling_details_one.setVisibility(View.VISIBLE);
                                       double temp;
                                       if ((int) Math.floor(Arith.mul(x1, wPro)) < dmwidth / 2) {
                                           int textWidth = model1.getHotspotName().length() * 12 + 15;
                                           temp = Arith.mul(x1, wPro) - DensityUtils.dp2px(getContext(), textWidth);
                                           ll_shuffling_details_one_left.setVisibility(View.VISIBLE);
                                           ll_shuffling_details_one_right.setVisibility(View.GONE);
                                           tv_shuffling_details_one_left.setText(model1.getHotspotName());
                                       } else {
                                           temp = Arith.mul(x1, wPro);
                                           ll_shuffling_details_one_left.setVisibility(View.GONE);
                                           ll_shuffling_details_one_right.setVisibility(View.VISIBLE);
                                           tv_shuffling_details_one_right.setText(model1.getHotspotName());
                                       }
                                       setLayout(ll_shuffling_details_one, (int)Math.floor(temp), (int)Math.floor(Arith.mul(y1, hPro)));
                                   }
                               });
                        x2 = Double.parseDouble(model2.getHotspotX());
                        y2 = Double.parseDouble(model2.getHotspotY());
                               ll_shuffling_details_two_left.post(new Runnable() {
                                   @Override
                                   public void run() {
                                       ll_shuffling_details_two.setVisibility(View.VISIBLE);
                                       double temp2;
                                       if ((int) Math.floor(Arith.mul(x2, wPro)) < dmwidth / 2) {
                                           int textWidth = model2.getHotspotName().length() * 12 + 15;
                                           temp2 = Arith.mul(x2, wPro) - DensityUtils.dp2px(getContext(), textWidth);
                                           ll_shuffling_details_two_left.setVisibility(View.VISIBLE);
                                           ll_shuffling_details_two_right.setVisibility(View.GONE);
                                           tv_shuffling_details_two_left.setText(model2.getHotspotName());
                                       } else {
                                           temp2 = Arith.mul(x2, wPro);
                                           ll_shuffling_details_two_left.setVisibility(View.GONE);
                                           ll_shuffling_details_two_right.setVisibility(View.VISIBLE);
                                           tv_shuffling_details_two_right.setText(model2.getHotspotName());
                                       }
                                       setLayout(ll_shuffling_details_two, (int)Math.floor(temp2), (int)Math.floor(Arith.mul(y2, hPro)));
                                   }
                               });
                    }else if(pro.size() ==1){
                               // With one hotspot only group one is placed.
                               final ShufflingCoordinatesModel model1 =pro.get(0);
                               x1 =  Double.parseDouble(model1.getHotspotX());
                               y1 =  Double.parseDouble(model1.getHotspotY());
                               ll_shuffling_details_one_left.post(new Runnable() {
                                   @Override
                                   public void run() {
                                       ll_shuffling_details_one.setVisibility(View.VISIBLE);
                                       double temp;
                                       if ((int) Math.floor(Arith.mul(x1, wPro)) < dmwidth / 2) {
                                           int textWidth = model1.getHotspotName().length() * 12 + 15;
                                           temp = Arith.mul(x1, wPro) - DensityUtils.dp2px(getContext(), textWidth);
                                           ll_shuffling_details_one_left.setVisibility(View.VISIBLE);
                                           ll_shuffling_details_one_right.setVisibility(View.GONE);
                                           tv_shuffling_details_one_left.setText(model1.getHotspotName());
                                       } else {
                                           temp = Arith.mul(x1, wPro);
                                           ll_shuffling_details_one_left.setVisibility(View.GONE);
                                           ll_shuffling_details_one_right.setVisibility(View.VISIBLE);
                                           tv_shuffling_details_one_right.setText(model1.getHotspotName());
                                       }
                                       setLayout(ll_shuffling_details_one, (int)Math.floor(temp), (int)Math.floor(Arith.mul(y1, hPro)));
                                   }
                               });
                    }
                         }
                         // Loads the page image by URL into the main image view. ImageLoader
                         // fetches it on its own schedule, so the labels can appear before the
                         // picture does.
                         imageLoader.displayImage(mShufflingSubclassModel.getImgUrl(),img_shuffling_details);
                         // FIT_XY stretches the picture to the view's bounds without keeping its
                         // aspect ratio. The 500 by 800 reference coordinates therefore scale
                         // separately in x and y, as wPro and hPro do.
                         img_shuffling_details.setScaleType(ImageView.ScaleType.FIT_XY);
                         // MATCH_PARENT with zero margins makes the image fill its FrameLayout
                         // parent. The hotspot scale assumes that area is dmwidth wide and hight
                         // tall.
                         FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                         params.setMargins(0,0,0,0);
                         img_shuffling_details.setLayoutParams(params);
                         break;
                 }
             }
         }
     };
    /**
     * Moves a label group by giving it a left margin of x and a top margin of y minus dp2px of 10.
     * The right and bottom margins are zero. It also writes the x value through L.i.
     */
    public void  setLayout(View view,int x ,int y){
        L.i("x坐标："+x);
        // Copying the current params keeps the group's existing width and height while its margins
        // are replaced.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margin.setMargins(x,y-DensityUtils.dp2px(getContext(),10),0,0);
        // The FrameLayout.LayoutParams copy constructor keeps the width, height and the margins
        // just set.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(margin);
        view.setLayoutParams(layoutParams);
    }
    /**
     * The arrows change page through sildI or show an edge tip. Each hotspot's left label, right
     * label and hotspot image all open the same product, chosen by its index in pro: 0, 1 or 2.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_shuffling_details_left:
                // On the first page a tip dialog says this is already the first one, and nothing
                // is asked of the activity.
                if (position == 0){
                    final Dialog dialogTip3 = DialogTip.blackTip(getActivity(), "这已经是第一张了");
                    // The tip is dismissed after Contants.dialogTimeShort through the fragment's
                    // handler. The Runnable runs whether or not the view still exists.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip3.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                }else{
                    if (sildI != null){
                     sildI.sild(position-1);
                  }
                }
                break;
            case R.id.img_shuffling_details_right:
                // With count 5 and position 4, this shows the last-page tip instead of asking for
                // page 5.
                if (position+1 == count){
                    final Dialog dialogTip3 = DialogTip.blackTip(getActivity(), "这已经是最后一张了");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip3.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                }else{
                    if (sildI != null){
                        sildI.sild(position+1);
                    }
                }
                break;
            // The size check guards pro.get(0). The product is built from the hotspot's id and
            // colour id.
            case R.id.ll_shuffling_details_one_left:
                if (pro.size() > 0){
                    ShufflingCoordinatesModel mShufflingCoordinatesModel = pro.get(0);
                    GoodsListModel mGoodsListModel = new GoodsListModel();
                    mGoodsListModel.setId(mShufflingCoordinatesModel.getId());
                    mGoodsListModel.setColourId(mShufflingCoordinatesModel.getColourId());
                    // Clears the shared static flag Contants.isGo before every product navigation
                    // in this method.
                    Contants.isGo = false;
                    // Opens the product details with the chosen product and the list of every
                    // product built in handleMessage.
                    GAcitvity.goGoodsDetails(getContext(),mGoodsListModel,mListGoDetailsModel);
                }
                break;
            case R.id.img_shuffling_details_one_hot:
                if (pro.size() > 0){
                    ShufflingCoordinatesModel mShufflingCoordinatesModel = pro.get(0);
                    GoodsListModel mGoodsListModel = new GoodsListModel();
                    mGoodsListModel.setId(mShufflingCoordinatesModel.getId());
                    mGoodsListModel.setColourId(mShufflingCoordinatesModel.getColourId());
                    Contants.isGo = false;
                    GAcitvity.goGoodsDetails(getContext(),mGoodsListModel,mListGoDetailsModel);
                }
                break;
            case R.id.ll_shuffling_details_one_right:
                if (pro.size() > 0){
                    ShufflingCoordinatesModel mShufflingCoordinatesModel = pro.get(0);
                    GoodsListModel mGoodsListModel = new GoodsListModel();
                    mGoodsListModel.setId(mShufflingCoordinatesModel.getId());
                    mGoodsListModel.setColourId(mShufflingCoordinatesModel.getColourId());
                    Contants.isGo = false;
                    GAcitvity.goGoodsDetails(getContext(),mGoodsListModel,mListGoDetailsModel);
                }
                break;
            case R.id.ll_shuffling_details_two_left:
                // The second hotspot needs at least two entries, so pro.get(1) is in range.
                if (pro.size() >=2){
                    ShufflingCoordinatesModel mShufflingCoordinatesModel = pro.get(1);
                    GoodsListModel mGoodsListModel = new GoodsListModel();
                    mGoodsListModel.setId(mShufflingCoordinatesModel.getId());
                    mGoodsListModel.setColourId(mShufflingCoordinatesModel.getColourId());
                    Contants.isGo = false;
                    GAcitvity.goGoodsDetails(getContext(),mGoodsListModel,mListGoDetailsModel);
                }
                break;
            case R.id.img_shuffling_details_two:
                if (pro.size() >=2){
                    ShufflingCoordinatesModel mShufflingCoordinatesModel = pro.get(1);
                    GoodsListModel mGoodsListModel = new GoodsListModel();
                    mGoodsListModel.setId(mShufflingCoordinatesModel.getId());
                    mGoodsListModel.setColourId(mShufflingCoordinatesModel.getColourId());
                    Contants.isGo = false;
                    GAcitvity.goGoodsDetails(getContext(),mGoodsListModel,mListGoDetailsModel);
                }
                break;
            case R.id.ll_shuffling_details_two_right:
                if (pro.size() >=2){
                    ShufflingCoordinatesModel mShufflingCoordinatesModel = pro.get(1);
                    GoodsListModel mGoodsListModel = new GoodsListModel();
                    mGoodsListModel.setId(mShufflingCoordinatesModel.getId());
                    mGoodsListModel.setColourId(mShufflingCoordinatesModel.getColourId());
                    Contants.isGo = false;
                    GAcitvity.goGoodsDetails(getContext(),mGoodsListModel,mListGoDetailsModel);
                }
                break;
            case R.id.ll_shuffling_details_three_left:
                // The third hotspot needs at least three entries, so pro.get(2) is in range.
                if (pro.size() >=3){
                    ShufflingCoordinatesModel mShufflingCoordinatesModel = pro.get(2);
                    GoodsListModel mGoodsListModel = new GoodsListModel();
                    mGoodsListModel.setId(mShufflingCoordinatesModel.getId());
                    mGoodsListModel.setColourId(mShufflingCoordinatesModel.getColourId());
                    Contants.isGo = false;
                    GAcitvity.goGoodsDetails(getContext(),mGoodsListModel,mListGoDetailsModel);
                }
                break;
            case R.id.img_shuffling_details_three:
                if (pro.size() >=3){
                    ShufflingCoordinatesModel mShufflingCoordinatesModel = pro.get(2);
                    GoodsListModel mGoodsListModel = new GoodsListModel();
                    mGoodsListModel.setId(mShufflingCoordinatesModel.getId());
                    mGoodsListModel.setColourId(mShufflingCoordinatesModel.getColourId());
                    Contants.isGo = false;
                    GAcitvity.goGoodsDetails(getContext(),mGoodsListModel,mListGoDetailsModel);
                }
                break;
            case R.id.ll_shuffling_details_three_right:
                if (pro.size() >=3){
                    ShufflingCoordinatesModel mShufflingCoordinatesModel = pro.get(2);
                    GoodsListModel mGoodsListModel = new GoodsListModel();
                    mGoodsListModel.setId(mShufflingCoordinatesModel.getId());
                    mGoodsListModel.setColourId(mShufflingCoordinatesModel.getColourId());
                    Contants.isGo = false;
                    GAcitvity.goGoodsDetails(getContext(),mGoodsListModel,mListGoDetailsModel);
                }
                break;
        }
    }

    /**
     * Marks the view as gone before the superclass tears it down, so a message still queued for
     * handleMessage is ignored. onCreateView clears the flag when the cached view is returned
     * again.
     */
    @Override
    public void onDestroyView() {
        isDestory = true;
        super.onDestroyView();
    }
}
