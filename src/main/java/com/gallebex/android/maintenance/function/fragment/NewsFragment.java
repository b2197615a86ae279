package com.gallebex.android.maintenance.function.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.example.commonmodule.request.Constants;
import com.example.commonmodule.helper.NewsResources;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.InitData;
import com.example.commonmodule.model.Gson.NewsData;
import com.example.commonmodule.model.GsonModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseFragment;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceCache;
import com.gallebex.android.maintenance.news.activity.AlarmNewsListActivity;
import com.gallebex.android.maintenance.news.activity.CaptivityNewsListActivity;
import com.gallebex.android.maintenance.news.activity.EmergencyNewsListActivity;
import com.gallebex.android.maintenance.news.activity.ExamineMaintenanceNewsListActivity;
import com.gallebex.android.maintenance.news.activity.ExamineRepairNewsListActivity;
import com.gallebex.android.maintenance.news.activity.ExamineRescueNewsListActivity;
import com.gallebex.android.maintenance.news.activity.FaultNewsListActivity;
import com.gallebex.android.maintenance.news.activity.InspectionNewsListActivity;
import com.gallebex.android.maintenance.news.activity.MaintenanceNewsListActivity;
import com.gallebex.android.maintenance.news.activity.NoticeNewsListActivity;
import com.gallebex.android.maintenance.news.activity.RejectNewsActivity;
import com.gallebex.android.maintenance.news.activity.RepairNewsListActivity;
import com.gallebex.android.maintenance.news.activity.ReportRepairNewsListActivity;
import com.gallebex.android.maintenance.news.activity.RescueNewsListActivity;
import com.gallebex.android.maintenance.notice.adapter.NewsAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements ResponseListener {

    private String tag = "NewsFragment";

    private View rootView;

    private RecyclerView recyclerView;
    private NewsAdapter newsAdapter;

    private RequestPresenter presenter = new RequestPresenter(this);

    private TextView rescueTextView;
    private TextView rescueMaxTextView;
    private TextView repairTextView;
    private TextView repairMaxTextView;
    private TextView maintenanceTextView;
    private TextView maintenanceMaxTextView;

    private BaseModel<List<NewsData>> localData = new BaseModel<>("", 200);
    private BaseModel<List<NewsData>> remoteData;
    private ArrayList<NewsData> newsList = new ArrayList<>();

    private boolean isLoading = true;

    private int role = SessionStore.getRole() != null ? Integer.parseInt(SessionStore.getRole()) : 0;

    public String serializeModel(GsonModel data) {
    	return data != null ? new Gson().toJson(data) : "";
    }

    public void loadLocalData() {
        String json = MaintenanceCache.loadNewsOrJurisdiction(getContext(), SessionStore.getAccount(), true);

        if (json != null && json.length() > 0) {
            localData = new Gson().fromJson(json, (new TypeToken<BaseModel<List<NewsData>>>(){}).getType());
        }
    }

    public void openNewsList(int position) {
        try {
            markItemRead(position);

            switch (newsList.get(position).getType()) {
                case 6:
                	NoticeNewsListActivity.start(getContext());
                    break;
                case 7:
                    FaultNewsListActivity.launch(getContext());
                    break;
                case 8:
                    AlarmNewsListActivity.start(getContext());
                    break;
                case 9:
                    EmergencyNewsListActivity.start(getContext());
                    break;
                case 10:
                    InspectionNewsListActivity.start(getContext());
                    break;
                case 11:
                    CaptivityNewsListActivity.start(getContext());
                    break;
                case 12:
                    ReportRepairNewsListActivity.start(getContext());
                    break;
                case 13:
                    RejectNewsActivity.start(getContext());
                    break;
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    @Override
	public void onSecondaryNetworkChecked(boolean unavailable) {
	}

	@Override
	public void onSecondaryResponse(boolean success, String message) {
	}

    public void initViews() {
        try {
            recyclerView = rootView.findViewById(R.id.recycler_view);
            newsAdapter = new NewsAdapter(R.layout.item_news, newsList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(newsAdapter);
            newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    openNewsList(position);
                }
            });

            rescueTextView = rootView.findViewById(R.id.rescue_TextView);
            rescueMaxTextView = rootView.findViewById(R.id.rescue_max_TextView);
            repairTextView = rootView.findViewById(R.id.repair_TextView);
            repairMaxTextView = rootView.findViewById(R.id.repair_max_TextView);
            maintenanceTextView = rootView.findViewById(R.id.maintenance_TextView);
            maintenanceMaxTextView = rootView.findViewById(R.id.maintenance_max_TextView);

            rootView.findViewById(R.id.rescue_ImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (role != 0) {
                        rescueMaxTextView.setText("0");
                        clearCount(role > 1 ? 3 : 0);

                        if (role > 1) {
                            ExamineRescueNewsListActivity.launch(getContext());
                        } else {
                            RescueNewsListActivity.start(getContext());
                        }
                    } else {
                        ToastUtils.showToastRes(getContext(), R.string.tourist_name);
                    }
                }
            });

            rootView.findViewById(R.id.repair_ImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (role != 0) {
                        repairMaxTextView.setText("0");
                        clearCount(role > 1 ? 4 : 1);

                        if (role > 1) {
                            ExamineRepairNewsListActivity.launch(getContext());
                        } else {
                            RepairNewsListActivity.start(getContext());
                        }
                    } else {
                        ToastUtils.showToastRes(getContext(), R.string.tourist_name);
                    }
                }
            });

            rootView.findViewById(R.id.maintenance_ImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (role != 0) {
                        maintenanceMaxTextView.setText("0");
                        clearCount(role > 1 ? 5 : 2);

                        if (role > 1) {
                            ExamineMaintenanceNewsListActivity.launch(getContext());
                        } else {
                            MaintenanceNewsListActivity.start(getContext());
                        }
                    } else {
                        ToastUtils.showToastRes(getContext(), R.string.tourist_name);
                    }
                }
            });

            rescueTextView.setText(role > 1 ? NewsResources.newsTitles[3] : NewsResources.newsTitles[0]);
            repairTextView.setText(role > 1 ? NewsResources.newsTitles[4] : NewsResources.newsTitles[1]);
            maintenanceTextView.setText(role > 1 ? NewsResources.newsTitles[5] : NewsResources.newsTitles[2]);

            presenter.checkNetwork(getContext(), Constants.REQUEST_TYPE);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    public void clearCount(int event) {
        try {
            if (localData == null) {
                localData = new BaseModel<>("", 200);
            }

            if (localData.getData() == null) {
                localData.setData(new ArrayList<NewsData>());
            }

            boolean isNewEvent = true;
            for (NewsData data : localData.getData()) {
                if (event == data.getType()) {
                    if (remoteData != null && remoteData.getData() != null) {
                        for (NewsData data1 : remoteData.getData()) {
                            if (data.getType() == data1.getType()) {
                                data.setNumber(data.getNumber() + data1.getNumber());
                                isNewEvent = false;
                            }
                        }
                    }
                }
            }

            if (isNewEvent) {
                NewsData data = new NewsData();
                data.setType(event);
                for (NewsData remote : remoteData.getData()) {
                    if (event == remote.getType()) {
                        data.setNumber(data.getNumber() + remote.getNumber());
                        remote.setNumber(0); // 已读就要清
                    }
                }

                localData.getData().add(data);
            }

            MaintenanceCache.saveNews(getContext(), SessionStore.getAccount(), localData);

            if (event == 0 || event == 3) {
            	rescueMaxTextView.setVisibility(View.GONE);
            	rescueMaxTextView.setText("0");
        	}
        	if (event == 1 || event == 4) {
        	    repairMaxTextView.setVisibility(View.GONE);
        	    repairMaxTextView.setText("0");
        	}
        	if (event == 2 || event == 5) {
        		maintenanceMaxTextView.setVisibility(View.GONE);
        		maintenanceMaxTextView.setText("0");
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    @Override
    public void onNetworkChecked(boolean unavailable) {
    	try {
	        if (unavailable) { // 断开连接
	            isLoading = true;
	            ToastUtils.showToastRes(getContext(), R.string.network_is_not_available);
	        } else { // 已连接
	            isLoading = false;
	            InitData data = new InitData();
	            data.setRole(SessionStore.getRole()); // 角色
	            
	            GsonModel gsonModel = new GsonModel<>("", SessionStore.getAccount());
	            gsonModel.setData(data);

	            presenter.post("APP/GetMessage", serializeModel(gsonModel), SessionStore.getSession());
	        }
    	} catch (Exception e) {
        	isLoading = true;
        	e.printStackTrace();
    	}
    }

	@Override
	public void onResponse(final boolean success, final String body) {
		postRunnable(new Runnable() {
            @Override
            public void run() {
            	try {
		            newsList.clear();

		            if (success) {
		            	remoteData = new Gson().fromJson(body, (new TypeToken<BaseModel<List<NewsData>>>(){}).getType());
		                refreshNewsList();
		            } else if (body != null) {
            			BaseModel model = new Gson().fromJson(body, (new TypeToken<BaseModel<NewsData>>(){}).getType());
            			if (model != null && model.getDescription() != null) {
		            		if ("\u672a\u53d1\u73b0\u767b\u5f55\u7528\u6237".equals(model.getDescription())) {
		            			LogoutHelper.logout(getActivity());
		            		}
		            	}
            		}

		            isLoading = true;
            	} catch (Exception e) {
            		isLoading = true;
            		e.printStackTrace();
            	}
            }
        });
	}

    public void refreshNewsList() {
        try {
            newsList.clear();

            if (localData != null && localData.getData() != null && localData.getData().size() > 0) {
                for (int i = 0; i < localData.getData().size(); i ++) {
                    for (NewsData data : remoteData.getData()) {
                        if (localData.getData().get(i).getType() == data.getType()) {
                            data.setNumber(data.getNumber() - localData.getData().get(i).getNumber());
                        }
                    }
                }
            }

            for (NewsData data : remoteData.getData()) {
                int type = data.getType();
                int count = data.getNumber(); // 数量

                if (type < 6) {
                    if (type == 0 || type == 3) {
                        rescueMaxTextView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        rescueMaxTextView.setText(String.valueOf(data.getNumber()));
                    }
            		if (type == 1 || type == 4) {
            		    repairMaxTextView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            		    repairMaxTextView.setText(String.valueOf(data.getNumber()));
            		}
            		if (type == 2 || type == 5) {
            			maintenanceMaxTextView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            			maintenanceMaxTextView.setText(String.valueOf(data.getNumber()));
            		}
                } else {
                    NewsData model = new NewsData();
                    model.setType(data.getType());
                    model.setNumber(data.getNumber());
                    model.setContent(data.getContent());
                    model.setImage(NewsResources.reviewIcons[type - 6]);
                    model.setTitle(NewsResources.newsTitles[type]); // 标题

                    newsList.add(model);
                }
            }

            newsAdapter.a(newsList);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }


    public void markItemRead(int position) {
        try {
            if (localData == null) {
                localData = new BaseModel<>("", 200);
            }

            if (localData.getData() == null) {
                localData.setData(new ArrayList<NewsData>());
            }

            boolean hasEvent = false;
            for (NewsData data : localData.getData()) {
                if (newsList.get(position).getType() == data.getType()) {
                    data.setNumber(data.getNumber() + newsList.get(position).getNumber());
                    hasEvent = true;
                }
            }

            if (!hasEvent) {
                NewsData data = new NewsData();
                data.setType(newsList.get(position).getType());
                data.setNumber(newsList.get(position).getNumber());

                localData.getData().add(data);
            }

            newsList.get(position).setNumber(0); // 当条信息已读

            MaintenanceCache.saveNews(getContext(), SessionStore.getAccount(), localData);

            newsAdapter.a(newsList);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        return super.onContextItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.news_fragment_layout, container, false);

        loadLocalData();
        initViews();

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        postRunnable(new Runnable() {
            @Override
            public void run() {
                if (presenter != null && isLoading) {
                    presenter.checkNetwork(getContext(), Constants.REQUEST_TYPE);
                }
            }
        });
    }

}
