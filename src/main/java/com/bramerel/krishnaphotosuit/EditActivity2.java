/*
 * Builds a photo composition on one screen: the user's photo sits in a frame with a chosen
 * background image and suit image, plus movable stickers, text stickers and a tinted overlay
 * image. onCreate looks up the views and fills the background, suit and sticker lists before
 * wiring their adapters, then opens the suit list and shows the first suit. Toolbar taps go
 * through onClick, which shows one picker list at a time or starts the erase and text screens,
 * whose results come back through onActivityResult and static fields. Touch callbacks from each
 * MyAppStickerView update tempstickerview, the sticker last touched. Saving renders main_frame to
 * a bitmap, writes it as a JPEG, registers it with the media scanner and then opens ShareActivity.
 */
package com.bramerel.krishnaphotosuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerel.krishnaphotosuit.Adapter.BackAdapter;
import com.bramerel.krishnaphotosuit.Adapter.Overadapter;
import com.bramerel.krishnaphotosuit.Adapter.StickerAdapter;
import com.bramerel.krishnaphotosuit.Adapter.SuitAdapter;
import com.bramerel.krishnaphotosuit.Erase.EraseActivity;
import com.bramerel.krishnaphotosuit.Erase.ImageUtils;
import com.bramerel.krishnaphotosuit.Model.StickerImageView;
import com.bramerel.krishnaphotosuit.MyTouch.HorizontalListView;
import com.bramerel.krishnaphotosuit.MyTouch.MultiTouchListener;
import com.bramerel.krishnaphotosuit.MyTouch.MyAppComponentmodel;
import com.bramerel.krishnaphotosuit.MyTouch.MyAppStickerView;
import com.bramerel.krishnaphotosuit.Text.TextActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as the click listener for every toolbar button and as the touch callback target for each
 * sticker view it adds to main_frame.
 */
public class EditActivity2 extends AppCompatActivity implements View.OnClickListener, MyAppStickerView.TouchEventListener {
    /**
     * Static, so it holds the rendered frame from the last save; it is set just before saveImage
     * runs and before ShareActivity starts.
     */
    public static Bitmap bmpFinalSave;
    /**
     * Request code for TextActivity, matched in onActivityResult.
     */
    private static final int REQUEST_TEXT = 7;
    ImageView Imagesticker,  set_img;
    ImageView text,save;
    ImageView imgBack,img_backg,img_suit;
    HorizontalListView hlv_backg;
    HorizontalListView hlv_suit;
    HorizontalListView hlv_sticker, hlv_over;
    /**
     * Each entry pairs a thumbnail with a full drawable; the click handler indexes this list by
     * adapter position, so its order must match what BackAdapter shows.
     */
    private ArrayList<Frame_Modual> back1;
    private ArrayList<Frame_Modual> suit1;
    private InterstitialAd mInterstitialAdMob;
    FrameLayout main_frame;
    ImageView erase;
    ImageView suit;
    /**
     * Request code for EraseActivity, matched in onActivityResult.
     */
    private static final int REQUEST_ERASE = 6;
    ImageView background;
    private StickerImageView sticker;
    /**
     * Drawable ids in the same order as hlv_sticker's items, so a clicked position maps straight
     * to an id.
     */
    ArrayList<Integer> sticker1 = new ArrayList<>();
    private int stickerid;
    ArrayList<Integer> stickerviewId = new ArrayList<>();
    private int view_id;
    /**
     * The sticker view last touched or reported by onEdit; it is compared by reference to tell
     * when the user switches to another sticker.
     */
    private View tempstickerview;
    SeekBar overlay_seekbar;
    ImageView overl_img,Overlay;
    LinearLayout overlay_list;
    /**
     * Rebuilt each time the Overlay button is tapped, together with a new Overadapter.
     */
    ArrayList<overlayModel> over1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit2);
        // bind() must run first because it assigns set_img; attaching the touch listener before it
        // would hit a null field.
        bind();
        set_img.setOnTouchListener(new MultiTouchListener());


        // Fills sticker1 after bind() has already passed this same list instance to
        // StickerAdapter.
        SetSticker();


    }

    private void bind() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner is made visible only once a load succeeds; until then the view keeps the
        // visibility set in the layout.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        set_img = findViewById(R.id.set_img);

        set_img.setOnClickListener(this);
        // Shows the shared static gallerybitmap; onActivityResult reloads the same field after the
        // erase screen returns.
        set_img.setImageBitmap(Splash2Activity.gallerybitmap);

        overl_img= findViewById(R.id.overl_img);
        hlv_over= findViewById(R.id.hlv_over);
        overlay_list= findViewById(R.id.overlay_list);
        overlay_seekbar=findViewById(R.id.overlay_seekbar);
        hlv_backg = findViewById(R.id.hlv_backg);
        hlv_suit = findViewById(R.id.hlv_suit);
        hlv_sticker=findViewById(R.id.hlv_sticker);


        img_backg=findViewById(R.id.img_backg);
        img_suit=findViewById(R.id.img_suit);
        main_frame =findViewById(R.id.main_frame);

        erase =findViewById(R.id.erase);
        erase.setOnClickListener(this);
        suit = findViewById(R.id.suit);
        suit.setOnClickListener(this);
        background = findViewById(R.id.background);
        background.setOnClickListener(this);
        Imagesticker = findViewById(R.id.Imagesticker);
        Imagesticker.setOnClickListener(this);
        Overlay = findViewById(R.id.Overlay);
        Overlay.setOnClickListener(this);
        text = findViewById(R.id.text);
        text.setOnClickListener(this);
        save = findViewById(R.id.save);
        save.setOnClickListener(this);


        hlv_sticker.setAdapter(new StickerAdapter(EditActivity2.this, sticker1));

        hlv_sticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes sticker1 directly, which holds drawable ids rather than models.
                stickerid = sticker1.get(position);

                MyAppComponentmodel componentInfo = new MyAppComponentmodel();
                // Centers a 140 dp square in main_frame by taking half the frame minus 70 dp. If
                // the frame is 1080 px wide and dpToPx(70) gives 210, POS_X is 540 − 210 = 330,
                // and a width of 420 px spans 330 to 750, centered on 540.
                componentInfo.setPOS_X((main_frame.getWidth() / 2) - ImageUtils.dpToPx(getApplicationContext(), 70));
                componentInfo.setPOS_Y((main_frame.getHeight() / 2) - ImageUtils.dpToPx(getApplicationContext(), 70));
                componentInfo.setWIDTH(ImageUtils.dpToPx(getApplicationContext(), 140));
                componentInfo.setHEIGHT(ImageUtils.dpToPx(getApplicationContext(), 140));
                componentInfo.setROTATION(0);
                componentInfo.setRES_ID(stickerid);
                componentInfo.setCOLORTYPE("white");
                componentInfo.setTYPE("STICKER");

                MyAppStickerView stickerView = new MyAppStickerView(getApplicationContext());
                stickerView.setComponentInfo(componentInfo);
                // The sticker becomes a child of main_frame, so removeImageViewControll and
                // getbitmap both reach it; registering this activity routes its touches to
                // onTouchDown, onTouchUp and onEdit.
                main_frame.addView(stickerView);
                stickerView.setOnTouchCallbackListener(EditActivity2.this);
                // A new sticker starts with its border shown, marking it as the one being edited.
                stickerView.setBorderVisibility(true);

            }
        });

        imgBack = findViewById(R.id.imgBack);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Order matters: Background() and suit() fill back1 and suit1 before the setup methods
        // hand them to adapters, and suit1.get(0) needs suit() to have run.
        Background();
        setupback();
        suit();
        setupsuit();
        // Runs onClick's suit case, so the screen opens with the suit list shown and the other
        // lists hidden.
        suit.performClick();
        // Puts the first suit in place so a suit is visible before the user picks one.
        img_suit.setImageResource(suit1.get(0).getFrame_Image_Id());
    }


    private void setupback() {
        hlv_backg.setAdapter(new BackAdapter(EditActivity2.this, back1));
        hlv_backg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the full drawable, not the thumbnail, then hides the list after one pick;
                // the suit list below stays open after a pick.
                img_backg.setImageResource(back1.get(position).getFrame_Image_Id());
                hlv_backg.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Fills back1 with 13 thumbnail and full image pairs; setupback must not run before this.
     */
    private void Background() {
        back1 = new ArrayList<>();
        back1.add(new Frame_Modual(R.drawable.ic_back1, R.drawable.back1));
        back1.add(new Frame_Modual(R.drawable.ic_back2, R.drawable.back2));
        back1.add(new Frame_Modual(R.drawable.ic_back3, R.drawable.back3));
        back1.add(new Frame_Modual(R.drawable.ic_back4, R.drawable.back4));
        back1.add(new Frame_Modual(R.drawable.ic_back5, R.drawable.back5));
        back1.add(new Frame_Modual(R.drawable.ic_back6, R.drawable.back6));
        back1.add(new Frame_Modual(R.drawable.ic_back7, R.drawable.back7));
        back1.add(new Frame_Modual(R.drawable.ic_back8, R.drawable.back8));
        back1.add(new Frame_Modual(R.drawable.ic_back9, R.drawable.back9));
        back1.add(new Frame_Modual(R.drawable.ic_back10, R.drawable.back10));
        back1.add(new Frame_Modual(R.drawable.ic_back11, R.drawable.back11));
        back1.add(new Frame_Modual(R.drawable.ic_back12, R.drawable.back12));
        back1.add(new Frame_Modual(R.drawable.ic_back13, R.drawable.back13));

    }
    private void setupsuit() {
        hlv_suit.setAdapter(new SuitAdapter(EditActivity2.this, suit1));
        hlv_suit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the full suit drawable from the model; the list stays visible so the user
                // can try several suits.
                img_suit.setImageResource(suit1.get(position).getFrame_Image_Id());

            }
        });

    }
    /**
     * Fills suit1 with thumbnail and full image pairs; index 0 becomes the default suit in bind().
     */
    private void suit() {
        suit1 = new ArrayList<>();
        suit1.add(new Frame_Modual(R.drawable.th_suit_1, R.drawable.suit1));
        suit1.add(new Frame_Modual(R.drawable.th_suit_2, R.drawable.suit2));
        suit1.add(new Frame_Modual(R.drawable.th_suit_3, R.drawable.suit3));
        suit1.add(new Frame_Modual(R.drawable.th_suit_4, R.drawable.suit4));
        suit1.add(new Frame_Modual(R.drawable.th_suit_5, R.drawable.suit5));
        suit1.add(new Frame_Modual(R.drawable.th_suit_6, R.drawable.suit6));
        suit1.add(new Frame_Modual(R.drawable.th_suit_7, R.drawable.suit7));
        suit1.add(new Frame_Modual(R.drawable.th_suit_8, R.drawable.suit8));
        suit1.add(new Frame_Modual(R.drawable.th_suit_9, R.drawable.suit9));
        suit1.add(new Frame_Modual(R.drawable.th_suit_10, R.drawable.suit10));
        suit1.add(new Frame_Modual(R.drawable.th_suit_11, R.drawable.suit11));
        suit1.add(new Frame_Modual(R.drawable.th_suit_14, R.drawable.suit14));
        suit1.add(new Frame_Modual(R.drawable.th_suit_20, R.drawable.suit20));
        suit1.add(new Frame_Modual(R.drawable.th_suit_21, R.drawable.suit21));
        suit1.add(new Frame_Modual(R.drawable.th_suit_24, R.drawable.suit24));
        suit1.add(new Frame_Modual(R.drawable.th_suit_25, R.drawable.suit25));
        suit1.add(new Frame_Modual(R.drawable.th_suit_26, R.drawable.suit26));
        suit1.add(new Frame_Modual(R.drawable.th_suit_27, R.drawable.suit27));
        suit1.add(new Frame_Modual(R.drawable.th_suit_29, R.drawable.suit29));
        suit1.add(new Frame_Modual(R.drawable.th_suit_30, R.drawable.suit30));
        suit1.add(new Frame_Modual(R.drawable.th_suit_31, R.drawable.suit31));
        suit1.add(new Frame_Modual(R.drawable.th_suit_32, R.drawable.suit32));


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.erase:
                // The erase result is read back from the static gallerybitmap, not from the result
                // Intent.
                Intent i = new Intent(EditActivity2.this, EraseActivity.class);
                startActivityForResult(i, REQUEST_ERASE);
                break;
            case R.id.text:
                // Sticker borders and picker lists are hidden before TextActivity opens.
                removeImageViewControll();
                removeBorder();
                hlv_backg.setVisibility(View.GONE);
                hlv_sticker.setVisibility(View.GONE);
                hlv_suit.setVisibility(View.GONE);
                overlay_list.setVisibility(View.GONE);
                Intent i1 = new Intent(EditActivity2.this, TextActivity.class);
                startActivityForResult(i1, REQUEST_TEXT);
                break;
            case R.id.Overlay:
                overlay_list.setVisibility(View.VISIBLE);
                hlv_backg.setVisibility(View.GONE);
                hlv_sticker.setVisibility(View.GONE);
                hlv_suit.setVisibility(View.GONE);
                // Rebuilds the overlay list and its adapter on every tap, so over1 always matches
                // the adapter used by the click listener set below.
                showoverlaylist();
                // setProgress runs before the listener below is attached, so on the first tap it
                // does not change overl_img's alpha; on later taps the listener from the previous
                // tap handles any change.
                overlay_seekbar.setProgress(70);
                overlay_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                      // Maps progress to alpha by dividing by 650: progress 70 gives about 0.108,
                      // 325 gives 0.5 and 650 gives 1.0.
                      float p=(float) i/650;
                      overl_img.setAlpha(p);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                hlv_over.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The first entry pairs the none thumbnail with the trans image, so
                        // picking it swaps in that image rather than clearing the view.
                        overl_img.setImageResource(over1.get(position).getFrame());
                    }
                });

                break;

            case R.id.save:
                // All save work runs inside the callback given to loadads, so nothing is captured
                // or written until that callback is invoked.
                loadads.getInstance().loadintertialads(EditActivity2.this, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        // Borders are turned off before getbitmap draws main_frame, so sticker
                        // borders are not drawn into the saved image.
                        removeImageViewControll();
                        removeBorder();

                        hlv_backg.setVisibility(View.GONE);
                        hlv_suit.setVisibility(View.GONE);
                        hlv_sticker.setVisibility(View.GONE);
                        overlay_list.setVisibility(View.GONE);
                        // Kept in the static field so the rendered image stays reachable after
                        // this screen starts ShareActivity.
                        bmpFinalSave = getbitmap(main_frame);
                        // Saving happens before ShareActivity starts. If saving fails, a message
                        // is shown and ShareActivity does not open.
                        if (saveImage(bmpFinalSave)) {
                            Intent intent = new Intent(EditActivity2.this, ShareActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(EditActivity2.this, R.string.not_saved, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;
            case R.id.suit:
                // Each picker button shows its own list and hides the other three, so at most one
                // list is open after any of these taps.
                hlv_suit.setVisibility(View.VISIBLE);
                hlv_backg.setVisibility(View.GONE);
                hlv_sticker.setVisibility(View.GONE);
                overlay_list.setVisibility(View.GONE);

                break;
            case R.id.Imagesticker:
                hlv_sticker.setVisibility(View.VISIBLE);
                hlv_backg.setVisibility(View.GONE);
                hlv_suit.setVisibility(View.GONE);
                overlay_list.setVisibility(View.GONE);
                break;
            case R.id.background:
                hlv_backg.setVisibility(View.VISIBLE);
                hlv_sticker.setVisibility(View.GONE);
                hlv_suit.setVisibility(View.GONE);
                overlay_list.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Overlay models pair a thumbnail with the image set on overl_img; the list has the none entry
     * first.
     */
    private void showoverlaylist() {
        over1 = new ArrayList<>();
        over1.add(new overlayModel(R.drawable.none,R.drawable.trans));
        over1.add(new overlayModel(R.drawable.over1,R.drawable.over1));
        over1.add(new overlayModel(R.drawable.over2,R.drawable.over2));
        over1.add(new overlayModel(R.drawable.over3,R.drawable.over3));
        over1.add(new overlayModel(R.drawable.over4,R.drawable.over4));
        over1.add(new overlayModel(R.drawable.over5,R.drawable.over5));
        over1.add(new overlayModel(R.drawable.over6,R.drawable.over6));
        over1.add(new overlayModel(R.drawable.over7,R.drawable.over7));
        over1.add(new overlayModel(R.drawable.over8,R.drawable.over8));
        over1.add(new overlayModel(R.drawable.over9,R.drawable.over9));
        over1.add(new overlayModel(R.drawable.over10,R.drawable.over10));
        over1.add(new overlayModel(R.drawable.over11,R.drawable.over11));
        over1.add(new overlayModel(R.drawable.over12,R.drawable.over12));
        over1.add(new overlayModel(R.drawable.over13,R.drawable.over13));
        over1.add(new overlayModel(R.drawable.over15,R.drawable.over15));
        over1.add(new overlayModel(R.drawable.over16,R.drawable.over16));


        hlv_over.setAdapter(new Overadapter(EditActivity2.this, over1));



    }
    /**
     * Appends drawable ids to the list already held by StickerAdapter; ids are not contiguous, so
     * positions do not match the numbers in the names.
     */
    private void SetSticker() {
        sticker1.add(R.drawable.emo1);
        sticker1.add(R.drawable.emo2);
        sticker1.add(R.drawable.emo3);
        sticker1.add(R.drawable.emo4);
        sticker1.add(R.drawable.emo5);
        sticker1.add(R.drawable.emo6);
        sticker1.add(R.drawable.emo8);
        sticker1.add(R.drawable.emo9);
        sticker1.add(R.drawable.emo10);
        sticker1.add(R.drawable.emo11);
        sticker1.add(R.drawable.emo12);
       sticker1.add(R.drawable.emo13);
        sticker1.add(R.drawable.emo14);
      sticker1.add(R.drawable.emo15);
        sticker1.add(R.drawable.emo16);
        sticker1.add(R.drawable.emo17);
        sticker1.add(R.drawable.emo18);
        sticker1.add(R.drawable.emo19);
        sticker1.add(R.drawable.emo20);
        sticker1.add(R.drawable.emo21);
       sticker1.add(R.drawable.emo22);
        sticker1.add(R.drawable.emo23);
        sticker1.add(R.drawable.emo24);
        sticker1.add(R.drawable.emo25);
     sticker1.add(R.drawable.emo27);
      sticker1.add(R.drawable.emo28);
       sticker1.add(R.drawable.emo29);
       sticker1.add(R.drawable.emo31);
       sticker1.add(R.drawable.emo32);
      sticker1.add(R.drawable.emo33);
        sticker1.add(R.drawable.emo34);
       sticker1.add(R.drawable.emo39);
       sticker1.add(R.drawable.emo40);
        sticker1.add(R.drawable.emo44);
        sticker1.add(R.drawable.emo45);
        sticker1.add(R.drawable.emo46);
       sticker1.add(R.drawable.emo47);
        sticker1.add(R.drawable.emo48);
        sticker1.add(R.drawable.emo49);
        sticker1.add(R.drawable.emo50);
        sticker1.add(R.drawable.emo51);
        sticker1.add(R.drawable.emo52);
        sticker1.add(R.drawable.emo53);
        sticker1.add(R.drawable.emo54);
       sticker1.add(R.drawable.emo55);
       sticker1.add(R.drawable.emo56);
        sticker1.add(R.drawable.emo57);
       sticker1.add(R.drawable.emo58);
        sticker1.add(R.drawable.emo59);
       sticker1.add(R.drawable.emo60);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for any result code, since the erased photo is taken from the static gallerybitmap
        // and the Intent data is not read.
        if ( requestCode == REQUEST_ERASE) {
            set_img.setImageBitmap(Splash2Activity.gallerybitmap);
        }
        switch (requestCode) {
            // A text sticker is added only when TextActivity returns RESULT_OK. It uses the
            // static TextActivity.finalBitmapText.
            case REQUEST_TEXT:
                if (resultCode == RESULT_OK) {
                    addtext();
                }
                break;
        }
    }

    /**
     * Looks up each stored id inside main_frame and hides the controls only on StickerImageView
     * matches; with an empty id list it does nothing.
     */
    private void removeBorder() {
        for (int i = 0; i < this.stickerviewId.size(); i++) {
            View viewWithTag = this.main_frame.findViewById(this.stickerviewId.get(i));
            if (viewWithTag instanceof StickerImageView) {
                ((StickerImageView) viewWithTag).setControlItemsHidden(true);
            }
        }


    }
    /**
     * Uses the same centered 140 dp placement as a picked sticker, but with resource id 0 and the
     * bitmap from TextActivity.finalBitmapText, which must be set before this runs.
     */
    private void addtext() {
        MyAppComponentmodel componentInfo = new MyAppComponentmodel();
        componentInfo.setPOS_X((main_frame.getWidth() / 2) - ImageUtils.dpToPx(this, 70));
        componentInfo.setPOS_Y((main_frame.getHeight() / 2) - ImageUtils.dpToPx(this, 70));
        componentInfo.setWIDTH(ImageUtils.dpToPx(this, 140));
        componentInfo.setHEIGHT(ImageUtils.dpToPx(this, 140));
        componentInfo.setROTATION(0);
        componentInfo.setRES_ID(0);
        componentInfo.setBITMAP(TextActivity.finalBitmapText);
        componentInfo.setCOLORTYPE("white");
        componentInfo.setTYPE("STICKER");

        MyAppStickerView stickerView = new MyAppStickerView(this);
        stickerView.setComponentInfo(componentInfo);
        main_frame.addView(stickerView);
        // Registers this activity so the text sticker reports touches like a picked sticker.
        stickerView.setOnTouchCallbackListener(this);
        stickerView.setBorderVisibility(true);
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, 4 bytes per pixel, so a 1080
     * by 1080 frame needs about 4.7 MB. Bitmap.createBitmap throws if the width or height is zero,
     * so the view must already be laid out.
     */
    private Bitmap getbitmap(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(
                v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        v.draw(canvas);
        return returnedBitmap;
    }
    /**
     * Writes the bitmap as a JPEG under the external storage root, in the Glob.Edit_Folder_name
     * folder, named from the current time as yyyyMMdd_HHmmss.jpeg; it returns true only if writing
     * completes without an exception.
     */
    private boolean saveImage(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File myDir = Environment.getExternalStorageDirectory();

        File myDir1 = new File(myDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name);

        // The result of mkdirs is not checked; if the folder can't be made, opening the stream
        // fails and the method returns false.
        myDir1.mkdirs();
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String format = s.format(new Date());
        // The name has one-second resolution, so two saves within the same second use the same
        // file, and the second write replaces the first.
        String fname = format + ".jpeg";
        File file = new File(myDir1, fname);
        file.renameTo(file);
        String mypath = "file://" + myDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + fname;
        // Glob._url gets the absolute path before writing; the scan callback may replace it later
        // with the path the scanner reports.
        Glob._url = myDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + fname;
        Log.d("cache uri=", mypath);
        // Try-with-resources closes the stream even on failure; any exception from opening,
        // compressing or scanning leads to false, and the caller then shows the not_saved toast.
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality setting.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // The scan completes asynchronously, so Glob._url and Glob.testUri may not hold the
            // scanner's values yet when ShareActivity starts.
            MediaScannerConnection.scanFile(this, new String[]{Glob._url}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Glob._url = path;
                    Glob.testUri = uri;
                }
            });
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onDelete() {
    }

    /**
     * A "gone" event only records v as the current sticker and returns; any other type falls
     * through to visibleIs.
     */
    public void onEdit(View v, String type) {
        if (type.equals("gone")) {
            if (v != this.tempstickerview) {
                this.tempstickerview = v;
            }
            return;
        }
        visibleIs();
    }

    /**
     * Touching a different sticker first hides the borders on all stickers in main_frame, then
     * records the new one; touching the same sticker again changes nothing.
     */
    public void onTouchDown(View v) {
        if (v != this.tempstickerview) {
            removeImageViewControll();
            this.tempstickerview = v;
        }
    }

    public void onTouchUp(View v) {
        visibleIs();
    }

    private void visibleIs() {
        if (this.tempstickerview instanceof MyAppStickerView) {
            ((MyAppStickerView) this.tempstickerview).getColorType().equals("white");
        }
    }

    /**
     * Walks only the direct children of main_frame and hides the border on each MyAppStickerView;
     * children of any other type are skipped.
     */
    public void removeImageViewControll() {
        int count = this.main_frame.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = this.main_frame.getChildAt(i);
            if (view instanceof MyAppStickerView) {
                ((MyAppStickerView) view).setBorderVisibility(false);
            }
        }
    }
}
