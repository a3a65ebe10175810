/*
 * Pages through a list of entries, with one InfoFragment per entry, created from the entry's kid.
 * When its view is created, each fragment inflates a ListView and requests the entry's info by
 * kid. The answer comes on the main thread. There the JSON is parsed by JsonParserUtils into a
 * list of objects shown through ObejctAdapter, or a toast reports the failure.
 */
package to8to.feng_shui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.json.JSONObject;

import java.util.List;

import to8to.feng_shui.api.DefineApi;
import to8to.feng_shui.api.To8toParameters;
import to8to.feng_shui.api.To8toRequestInterfaceImp;
import to8to.feng_shui.api.To8toResponseListener;
import to8to.feng_shui.bean.FengShui;
import to8to.feng_shui.ctivity.R;
import to8to.feng_shui.util.JsonParserUtils;
import to8to.feng_shui.util.MyToast;

/**
 * One page per entry of the list. The list is the screen's own, so pages appended to it show after
 * notifyDataSetChanged.
 */
public class MyAdapter extends FragmentStatePagerAdapter {
    private List<FengShui> fengShui_list;

    public MyAdapter(FragmentManager fm, List<FengShui> fengShui_list, Context context) {
        super(fm);
        this.fengShui_list = fengShui_list;
    }

    @Override
    public Fragment getItem(int position) {
        // The state adapter drops fragments of far pages and calls this again when one returns, so
        // that page requests its info anew in onCreateView.
        return InfoFragment.newInstance(fengShui_list.get(position).kid);
    }

    @Override
    public int getCount() {
        return fengShui_list.size();
    }

    /**
     * Loads the info of its entry by kid and lists its paragraphs, images and related titles.
     */
    public static class InfoFragment extends Fragment implements To8toResponseListener {
        private ListView listView;

        /**
         * The kid goes into the arguments, not a field, because the system recreates fragments
         * with the empty constructor and restores only their arguments and saved state.
         */
        static InfoFragment newInstance(String kid) {
            InfoFragment fragment = new InfoFragment();
            Bundle args = new Bundle();
            args.putString("kid", kid);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The layout's root is the ListView itself; it is not attached here, because the pager
            // adds the returned view.
            listView = (ListView) inflater.inflate(R.layout.fengshuiinfo_page, container, false);
            To8toParameters params = new To8toParameters();
            params.addParam("kid", getArguments().getString("kid"));
            params.addParam("requestype", "get");
            // buildRequest uses url and requestype to shape the request and sends only kid.
            params.addParam("url", DefineApi.FENG_SHUI_INFO_URL);
            new To8toRequestInterfaceImp().dorequest(params, this, getActivity(), DefineApi.feng_shui_info);
            return listView;
        }

        @Override
        public void onComplete(JSONObject json, int requestype) {
            // The page may have left the pager while the request ran.
            if (getActivity() == null) {
                return;
            }
            List<Object> objects = JsonParserUtils.getInstance().getObjects(JsonParserUtils.getInstance().getParserFengShuiInfo(json));
            listView.setAdapter(new ObejctAdapter(getActivity(), objects));
        }

        @Override
        public void onException(Exception e, int requesttype) {
            // getString needs an attached fragment, so the toast is skipped once the page has
            // left.
            if (getActivity() != null) {
                new MyToast(getActivity(), getString(R.string.wlts));
            }
        }
    }
}
