/*
 * Lets the user pick a city from the cities of every province, sorted by pinyin initial, and
 * returns the choice to the caller. onCreate wires the list and its click handler first. It then
 * loads the cities from AddressParser, sorts them into mSortCities and hands them to the adapter.
 * Only after that does it install the side bar, whose letter jumps search that same sorted list. A
 * tap on a row sends the City back under RESULT_BEAN with RESULT_OK and finishes, while the header
 * shows UserHelper's current city.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.adapter.SelectCityAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.City;
import cn.ralvefen.zhihuijianshenfang.main.bean.Province;
import cn.ralvefen.zhihuijianshenfang.utils.AddressParser;
import cn.ralvefen.zhihuijianshenfang.utils.CharacterParser;
import cn.ralvefen.zhihuijianshenfang.utils.SortPinYinToLetter;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.gjiazhe.wavesidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_current_city)
    TextView mTvCurrentCity;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.side_bar)
    WaveSideBar mSideBar;
    private SelectCityAdapter mSelectCityAdapter;
    /**
     * The same list the adapter shows, so an index i here is also the adapter position i that the
     * side bar scrolls to.
     */
    private List<City> mSortCities;//已排序的省市

    /**
     * Extra key under which the chosen City is put into the result Intent.
     */
    public static final String RESULT_BEAN = "result_bean";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData pushes the sorted list into the
        // adapter that initView creates.
        initView();
        initData();
        setView();
    }

    private void setView() {
        mTitleBar.leftExit(this);
        mTvCurrentCity.setText("当前城市：" + UserHelper.get().getCurrentCity());
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mSelectCityAdapter = new SelectCityAdapter(this);
        mRecyclerView.setAdapter(mSelectCityAdapter);
        mSelectCityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                City item = mSelectCityAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra(RESULT_BEAN, item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {
        showWaitingDialog("加载中", true);
        // Flattens all provinces into one list; a province with no cities adds nothing.
        List<City> mCities = new ArrayList<>();//所有省市
        List<Province> provinces = AddressParser.getProvinces(this);
        for (Province province : provinces) {
            mCities.addAll(province.getCities());
        }

        // sortContacts sorts this list in place and returns it, so mCities and mSortCities end up
        // as the same object.
        mSortCities = sortContacts(mCities);
        dismissWaitingDialog();
        mSelectCityAdapter.setNewData(mSortCities);
        // Installed only after mSortCities is set, since the listener reads it on every selection.
        initSideBar();
    }

    private void initSideBar() {
        mSideBar.setIndexItems("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
        mSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Linear scan for the first city with this initial; because the list is sorted,
                // that is the top of its letter group, so index "C" puts the first C city at the
                // top. If no city has that initial, the list does not move.
                for (int i = 0; i < mSortCities.size(); i++) {
                    if (mSortCities.get(i).getSort_char().equals(index)) {
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 简要描述功能：对传入的lists转为可拼音排序的，并返回
     */
    private List<City> sortContacts(List<City> lists) {
        CharacterParser characterParser = CharacterParser.getInstance();
        // The parser is given a context before any name is converted.
        characterParser.setContext(getActivity());
        for (City contact : lists) {
            // Stores the letter key derived from the city name in Sort_char, which both the
            // comparator and the side bar read.
            String letters = SortPinYinToLetter.pinYinToLetter(characterParser, contact.getName());
            contact.Sort_char = letters;
        }
        Collections.sort(lists, new PinyinComparator());
        return lists;
    }

    /**
     * Orders by Sort_char with "@" before every other key and "#" after every other key, so "@" vs
     * "B" gives -1, "A" vs "#" gives -1 and "#" vs "Z" gives 1; two other keys compare as plain
     * strings.
     */
    private class PinyinComparator implements Comparator<City> {
        @Override
        public int compare(City o1, City o2) {
            if (o1.getSort_char().equals(o2.getSort_char())) {
                return 0;
            } else if (o1.getSort_char().equals("@") || o2.getSort_char().equals("#")) {
                return -1;
            } else if (o1.getSort_char().equals("#") || o2.getSort_char().equals("@")) {
                return 1;
            } else {
                return o1.getSort_char().compareTo(o2.getSort_char());
            }
        }
    }
}
