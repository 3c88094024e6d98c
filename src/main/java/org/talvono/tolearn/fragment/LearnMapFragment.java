/*
 * Draws a learning map of up to ten node slots from one MapListEntity, and starts a scene activity
 * when a reachable slot is tapped. getInstance stores the entity in the arguments, and onAttach
 * reads its node list back. onCreateView binds the layout views, groups them into per-slot lists
 * indexed 0 to 9, and lets setView style each slot from its node's state. With seven or fewer
 * nodes every third slot is left out, so btnClick, checkClickable and getBundle convert a slot
 * number to a node index with the same skip rule setView used. The drawing code and the click code
 * must therefore change together.
 */
package org.talvono.tolearn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.activity.GeneralSceneActivity;
import org.talvono.tolearn.model.MapListEntity;
import org.talvono.tolearn.model.NodeListEntity;
import org.selreza.com.cn.BaseV4Fragment;

/**
 * BaseV4Fragment supplies startNextActivity and ToastorByShort, which the click path calls.
 */
public class LearnMapFragment extends BaseV4Fragment {
    /**
     * These are the tag balls for slots 1 to 10: the number n in each name is slot n and list
     * index n-1. They are the click targets, and setView sets their background and, for state 2,
     * their text.
     */
    @Bind(R.id.learn_map_tag1)
    TextView tagTv1;
    @Bind(R.id.learn_map_tag2)
    TextView tagTv2;
    @Bind(R.id.learn_map_tag3)
    TextView tagTv3;
    @Bind(R.id.learn_map_tag4)
    TextView tagTv4;
    @Bind(R.id.learn_map_tag5)
    TextView tagTv5;
    @Bind(R.id.learn_map_tag6)
    TextView tagTv6;
    @Bind(R.id.learn_map_tag7)
    TextView tagTv7;
    @Bind(R.id.learn_map_tag8)
    TextView tagTv8;
    @Bind(R.id.learn_map_tag9)
    TextView tagTv9;
    @Bind(R.id.learn_map_tag10)
    TextView tagTv10;

    /**
     * These are per-slot images whose background is an arrow chosen by slot; setTagBackground
     * leaves them INVISIBLE.
     */
    @Bind(R.id.learn_map_tag_img1)
    ImageView tagImg1;
    @Bind(R.id.learn_map_tag_img2)
    ImageView tagImg2;
    @Bind(R.id.learn_map_tag_img3)
    ImageView tagImg3;
    @Bind(R.id.learn_map_tag_img4)
    ImageView tagImg4;
    @Bind(R.id.learn_map_tag_img5)
    ImageView tagImg5;
    @Bind(R.id.learn_map_tag_img6)
    ImageView tagImg6;
    @Bind(R.id.learn_map_tag_img7)
    ImageView tagImg7;
    @Bind(R.id.learn_map_tag_img8)
    ImageView tagImg8;
    @Bind(R.id.learn_map_tag_img9)
    ImageView tagImg9;
    @Bind(R.id.learn_map_tag_img10)
    ImageView tagImg10;

    @Bind(R.id.learn_map_tag_tv1)
    TextView tagNameTv1;
    @Bind(R.id.learn_map_tag_tv2)
    TextView tagNameTv2;
    @Bind(R.id.learn_map_tag_tv3)
    TextView tagNameTv3;
    @Bind(R.id.learn_map_tag_tv4)
    TextView tagNameTv4;
    @Bind(R.id.learn_map_tag_tv5)
    TextView tagNameTv5;
    @Bind(R.id.learn_map_tag_tv6)
    TextView tagNameTv6;
    @Bind(R.id.learn_map_tag_tv7)
    TextView tagNameTv7;
    @Bind(R.id.learn_map_tag_tv8)
    TextView tagNameTv8;
    @Bind(R.id.learn_map_tag_tv9)
    TextView tagNameTv9;
    @Bind(R.id.learn_map_tag_tv10)
    TextView tagNameTv10;

    /**
     * This is the rocket for each slot, made VISIBLE only while that slot's node has state 2.
     */
    @Bind(R.id.learn_map_rocket1)
    ImageView learnRocket1;
    @Bind(R.id.learn_map_rocket2)
    ImageView learnRocket2;
    @Bind(R.id.learn_map_rocket3)
    ImageView learnRocket3;
    @Bind(R.id.learn_map_rocket4)
    ImageView learnRocket4;
    @Bind(R.id.learn_map_rocket5)
    ImageView learnRocket5;
    @Bind(R.id.learn_map_rocket6)
    ImageView learnRocket6;
    @Bind(R.id.learn_map_rocket7)
    ImageView learnRocket7;
    @Bind(R.id.learn_map_rocket8)
    ImageView learnRocket8;
    @Bind(R.id.learn_map_rocket9)
    ImageView learnRocket9;
    @Bind(R.id.learn_map_rocket10)
    ImageView learnRocket10;

    /**
     * These are numbered after the layout ids, not after slots; initViewList maps them onto slot
     * indices.
     */
    @Bind(R.id.learn_map_tag2_nodata_iv)
    ImageView starImg2;
    @Bind(R.id.learn_map_tag4_nodata_iv)
    ImageView starImg4;
    @Bind(R.id.learn_map_tag5_nodata_iv)
    ImageView starImg5;
    @Bind(R.id.learn_map_tag7_nodata_iv)
    ImageView starImg7;
    @Bind(R.id.learn_map_tag8_nodata_iv)
    ImageView starImg8;
    @Bind(R.id.learn_map_tag10_nodata_iv)
    ImageView starImg10;
    @Bind(R.id.learn_map_tag11_nodata_iv)
    ImageView starImg11;

    /**
     * initViewList fills these lists in slot order, so setView can reach every kind of view for
     * slot i with the same index. Each list holds ten entries except starList, which holds eleven.
     */
    List<TextView> tagTvList;
    List<TextView> tagNameTvList;
    List<ImageView> tagImgList;
    List<ImageView> rocketList;
    List<ImageView> starList;

    /**
     * These are set in onAttach. nodeList is indexed both when drawing and when handling clicks.
     */
    private MapListEntity mapListEntity;
    private List<NodeListEntity> nodeList;


    /**
     * The entity goes into the arguments, so that a fragment the system recreates with the
     * no-argument constructor has it too. setView and the click handlers read the node list
     * without null checks, so it must not be null.
     */
    public static LearnMapFragment getInstance(MapListEntity mapListEntity){
        LearnMapFragment learnMapFragment = new LearnMapFragment();
        Bundle args = new Bundle();
        args.putSerializable("mapListEntity", mapListEntity);
        learnMapFragment.setArguments(args);
        return learnMapFragment;
    }

    /**
     * Runs before onCreateView, so nodeList is ready when setView reads it. The fragment must be
     * created through getInstance: without setArguments, getArguments() returns null and the next
     * line throws.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mapListEntity = (MapListEntity) getArguments().getSerializable("mapListEntity");
        nodeList = mapListEntity.getNodeList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot;
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        viewRoot = inflater.inflate(R.layout.layout_learn_map, container, false);
        // This must come before initWideget, because initViewList copies the bound fields into
        // lists and those fields are null before binding.
        ButterKnife.bind(this, viewRoot);
        initWideget();

        return viewRoot;
    }

    private void initWideget()
    {
        initViewList();
        setView();
    }

    private void initViewList(){
        tagTvList = new ArrayList<>();
        tagNameTvList = new ArrayList<>();
        tagImgList = new ArrayList<>();
        rocketList = new ArrayList<>();
        starList = new ArrayList<>();
        tagTvList.add(tagTv1);
        tagTvList.add(tagTv2);
        tagTvList.add(tagTv3);
        tagTvList.add(tagTv4);
        tagTvList.add(tagTv5);
        tagTvList.add(tagTv6);
        tagTvList.add(tagTv7);
        tagTvList.add(tagTv8);
        tagTvList.add(tagTv9);
        tagTvList.add(tagTv10);

        tagNameTvList.add(tagNameTv1);
        tagNameTvList.add(tagNameTv2);
        tagNameTvList.add(tagNameTv3);
        tagNameTvList.add(tagNameTv4);
        tagNameTvList.add(tagNameTv5);
        tagNameTvList.add(tagNameTv6);
        tagNameTvList.add(tagNameTv7);
        tagNameTvList.add(tagNameTv8);
        tagNameTvList.add(tagNameTv9);
        tagNameTvList.add(tagNameTv10);

        tagImgList.add(tagImg1);
        tagImgList.add(tagImg2);
        tagImgList.add(tagImg3);
        tagImgList.add(tagImg4);
        tagImgList.add(tagImg5);
        tagImgList.add(tagImg6);
        tagImgList.add(tagImg7);
        tagImgList.add(tagImg8);
        tagImgList.add(tagImg9);
        tagImgList.add(tagImg10);

        rocketList.add(learnRocket1);
        rocketList.add(learnRocket2);
        rocketList.add(learnRocket3);
        rocketList.add(learnRocket4);
        rocketList.add(learnRocket5);
        rocketList.add(learnRocket6);
        rocketList.add(learnRocket7);
        rocketList.add(learnRocket8);
        rocketList.add(learnRocket9);
        rocketList.add(learnRocket10);

        // Ten slots use eleven entries. Slot indices 0 and 1 share starImg2, 2 and 3 share
        // starImg4, 5 and 6 share starImg7, and 7 and 8 share starImg8. Index 4 gets starImg5 and
        // 9 gets starImg10. Because slot i receives starList.get(i), the later slot of a pair
        // decides its shared star's visibility.
        starList.add(starImg2);
        starList.add(starImg2);
        starList.add(starImg4);
        starList.add(starImg4);
        starList.add(starImg5);
        starList.add(starImg7);
        starList.add(starImg7);
        starList.add(starImg8);
        starList.add(starImg8);
        starList.add(starImg10);
        starList.add(starImg11);
    }

    /**
     * Assigns node i - stateTag to slot i. With more than seven nodes stateTag stays 0, so slot i
     * gets node i and slots past the list end are hidden. Nodes after the tenth are not drawn.
     */
    private void setView(){

        // With few nodes every third slot is hidden and skipped; stateTag counts the skipped slots
        int stateTag = 0;
        for(int i = 0; i< tagTvList.size(); i++){
            if(nodeList.size() <= 7){
                // This drops slots 2, 5 and 8. The extra i++ fills the next slot in the same pass,
                // and the loop's own i++ then moves past it. With 7 nodes, nodes 0 to 6 land on
                // slots 0, 1, 3, 4, 6, 7 and 9.
                if (i %3 ==2){
                    tagTvList.get(i).setVisibility(View.INVISIBLE);
                    tagNameTvList.get(i).setVisibility(View.INVISIBLE);
                    tagImgList.get(i).setVisibility(View.INVISIBLE);
                    stateTag++;
                    i++;
                }
            }
            // With 4 nodes, slot 3 gets node 2 and slot 4 gets node 3. At slot 6 the index 6 - 2 =
            // 4 reaches the list size, so slots 6, 7 and 9 take the else branch.
            if (i - stateTag < nodeList.size()){
                NodeListEntity nodeEntity = nodeList.get(i-stateTag);
                setTagBackground(tagTvList.get(i),  tagNameTvList.get(i), tagImgList.get(i), rocketList.get(i), starList.get(i),
                        nodeEntity.getIsFinish(), i, nodeEntity.getProgress(), nodeEntity.getNodeName());
            }else{
                // A slot without a node hides its ball with GONE but its name and image with
                // INVISIBLE. Its rocket and star are not touched here.
                tagTvList.get(i).setVisibility(View.GONE);
                tagNameTvList.get(i).setVisibility(View.INVISIBLE);
                tagImgList.get(i).setVisibility(View.INVISIBLE);
            }
        }

        // Within setView, only the every-third rule sets a ball to INVISIBLE; the other hiding
        // paths use GONE. This loop therefore logs the skipped slots 2, 5 and 8.
        for (int i=0; i<tagTvList.size(); i++)
        {
            if (tagTvList.get(i).getVisibility()==(View.INVISIBLE))
            {
                Log.i("page", ""+i);
            }
        }
    }

    /**
     * state comes from getIsFinish, and tagStr comes from getProgress. States 1 to 3 show a blue,
     * orange or gray ball. State 4 hides the ball with GONE and the rest with INVISIBLE. Any other
     * value changes no visibility or background and only sets the name and rocket.
     */
    private void setTagBackground(TextView tagTv, TextView tagNameTv, ImageView tagImg, ImageView rocketImg, ImageView starImg,
                                  int state, int position, String tagStr, String tagNameStr){
        switch (state){
            case 1:
                tagTv.setVisibility(View.VISIBLE);
                starImg.setVisibility(View.GONE);
                tagTv.setBackground(getResources().getDrawable(R.drawable.icon_ball_blue));
                // Slots 0, 3, 6 and 9 take the right-pointing arrow and the others take the
                // left-pointing one. In both cases the image is kept INVISIBLE a few lines later.
                if(position % 3 ==0){
                    tagImg.setBackground(getResources().getDrawable(R.drawable.img_right_white));
                }else{
                    tagImg.setBackground(getResources().getDrawable(R.drawable.img_left_white));
                }
                tagImg.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tagTv.setVisibility(View.VISIBLE);
                starImg.setVisibility(View.GONE);
                tagTv.setBackground(getResources().getDrawable(R.drawable.icon_ball_orange));
                // Only state 2 writes text into the ball, using the progress string passed as
                // tagStr.
                tagTv.setText(tagStr);
                tagNameTv.setTextColor(getResources().getColor(R.color.learn_map_orange));
                if(position % 3 ==0){
                    tagImg.setBackground(getResources().getDrawable(R.drawable.img_right_orange));
                }else{
                    tagImg.setBackground(getResources().getDrawable(R.drawable.img_left_orange));
                }
                tagImg.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tagTv.setVisibility(View.VISIBLE);
                starImg.setVisibility(View.GONE);
                tagTv.setBackground(getResources().getDrawable(R.drawable.icon_ball_gray));
                tagImg.setVisibility(View.INVISIBLE);
                break;
            case 4:
                tagTv.setVisibility(View.GONE);
                tagImg.setVisibility(View.INVISIBLE);
                tagNameTv.setVisibility(View.INVISIBLE);
                starImg.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

        // The name is set for every state, including 4, where the label is invisible.
        tagNameTv.setText(tagNameStr);
        
        // Every state other than 2, including unknown values, hides the rocket.
        if(state == 2){
            rocketImg.setVisibility(View.VISIBLE);
        }else {
            rocketImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The order of ids in the annotation has no effect. The switch turns each ball id into its
     * 1-based slot number, so learn_map_tag4 gives 4.
     */
    @OnClick({R.id.learn_map_tag1, R.id.learn_map_tag4, R.id.learn_map_tag7, R.id.learn_map_tag10, R.id.learn_map_tag3, R.id.learn_map_tag6, R.id.learn_map_tag9, R.id.learn_map_tag2, R.id.learn_map_tag5, R.id.learn_map_tag8})
    public void btnClick(View view){
        int cardId;
        switch (view.getId()){
            case R.id.learn_map_tag1:
                cardId = 1;
                goNextActivity(cardId);
                break;
            case R.id.learn_map_tag4:
                cardId = 4;
                goNextActivity(cardId);
                break;
            case R.id.learn_map_tag7:
                cardId = 7;
                goNextActivity(cardId);
                break;
            case R.id.learn_map_tag10:
                cardId = 10;
                goNextActivity(cardId);
                break;
            case R.id.learn_map_tag3:
                cardId = 3;
                goNextActivity(cardId);
                break;
            case R.id.learn_map_tag6:
                cardId = 6;
                goNextActivity(cardId);
                break;
            case R.id.learn_map_tag9:
                cardId = 9;
                goNextActivity(cardId);
                break;
            case R.id.learn_map_tag2:
                cardId = 2;
                goNextActivity(cardId);
                break;
            case R.id.learn_map_tag5:
                cardId = 5;
                goNextActivity(cardId);
                break;
            case R.id.learn_map_tag8:
                cardId = 8;
                goNextActivity(cardId);
                break;
            default:
                break;
        }
    }

    /**
     * position is the 1-based slot number. checkClickable takes a 0-based index, so it gets
     * position - 1, while getBundle takes position as it is and subtracts one itself.
     */
    private void goNextActivity(int position)
    {
        if(checkClickable(position-1)){
            startNextActivity(getBundle(position), GeneralSceneActivity.class);
        }else {
            // Otherwise a short toast is shown and the map stays open.
            ToastorByShort("请点击已学习或正在学习的课程进行学习");
        }
    }
    
    /**
     * A slot opens when its node's getIsFinish is at most 2, so blue (1) and orange (2) slots open
     * and gray (3) slots do not.
     */
    private boolean checkClickable(int position)
    {
        if(nodeList.size() > 7)
        {
            return nodeList.get(position).getIsFinish() <= 2;
        }else
        {
            // This reverses the skip rule for 0-based slots: slot 4 gives 4 - 1 = 3 and slot 9
            // gives 9 - 3 = 6, the nodes setView drew there. Hidden balls are INVISIBLE or GONE
            // and receive no touches, so only drawn slots reach this code.
            return nodeList.get(position - position/3).getIsFinish() <= 2;
        }
    }

    private Bundle getBundle(int position)
    {
        Bundle bundle = new Bundle();
        // Type is always 1 from this fragment. Renaming any key changes what the started activity
        // receives.
        bundle.putInt("Type", 1);
        if(nodeList.size() > 7)
        {
            bundle.putInt("NodeId", nodeList.get(position-1).getNodeId());
            bundle.putString("CourseName", nodeList.get(position-1).getNodeName());
        }else {
            // This is the same mapping on the 1-based number. Card 10 gives 10 - 3 - 1 = 6 and
            // card 4 gives 4 - 1 - 1 = 2, matching checkClickable(9) and checkClickable(3).
            bundle.putInt("NodeId", nodeList.get(position-position/3-1).getNodeId());
            bundle.putString("CourseName", nodeList.get(position-position/3-1).getNodeName());
        }
        return bundle;
    }
}
