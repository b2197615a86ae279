/*
 * Runs the phone-number login and registration screen and hands the user to the main screen once
 * both the app server and the NIM instant-messaging service accept them. Every server call takes
 * the same path: a submit method sets requestMode, then presenter.checkNetwork replies through
 * onNetworkChecked, which posts the request, and onResponse reads requestMode again to decide what
 * the reply means. The two flags isLoginMode and isPasswordMode decide which inputs are shown and
 * which fields are sent. A 60-second countdown on the code button is shared by the code request,
 * the reply handling and every exit path, and it is always reset through stopCountdown.
 */
package com.gallebex.android.maintenance.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.example.commonmodule.AppContext;
import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.presenter.RequestPresenter;
import com.example.commonmodule.request.listener.ResponseListener;
import com.example.commonmodule.helper.DensityUtil;
import com.example.commonmodule.helper.InputValidator;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.BasicsData;
import com.example.commonmodule.model.Gson.InitData;
import com.example.commonmodule.model.Gson.LoginData;
import com.example.commonmodule.model.Gson.VerificationData;
import com.example.commonmodule.model.GsonModel;
import com.example.commonmodule.view.LoadingDialog;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.NotificationHelper;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.AppSettingsStore;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.main.activity.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Acts as the View.OnKeyListener for the password field and as the ResponseListener that
 * RequestPresenter calls back for network checks and replies.
 */
public class LoginActivity extends UI implements View.OnKeyListener, ResponseListener {

	private static final String TAG = LoginActivity.class.getSimpleName();
	/**
	 * Passed to MPermission in initWindow; the system's answer comes back through
	 * onRequestPermissionsResult with this code.
	 */
	private final int permissionRequestCode = 110;//权限请求Code
	private final String[] permissions = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE
	};

	//********************** 展示控件 **********************//
	@BindView(R.id.main_LinearLayout)
	LinearLayout main_LinearLayout;
	@BindView(R.id.login_TextView)
	TextView loginTextView;
	@BindView(R.id.register_name_TextView)
	TextView register_name_TextView;
	@BindView(R.id.register_TextView)
	TextView register_TextView;
	@BindView(R.id.phone_EditText)
	ClearableEditTextWithIcon phone_EditText;
	@BindView(R.id.password_EditText)
	ClearableEditTextWithIcon password_EditText;
	@BindView(R.id.again_EditText)
	ClearableEditTextWithIcon againEditText;
	@BindView(R.id.code_LinearLayout)
	RelativeLayout code_LinearLayout;
	@BindView(R.id.code_EditText)
	ClearableEditTextWithIcon code_EditText;
	@BindView(R.id.code_Button)
	Button code_Button;
	@BindView(R.id.login_Button)
	Button login_Button;
	@BindView(R.id.login_switch_TextView)
	TextView login_switch_TextView;
	@BindView(R.id.register_Button)
	Button register_Button;
	@BindView(R.id.password_modify_TextView)
	TextView password_modify_TextView;

	//********************** 变量声明 **********************//
	private LoadingDialog loadingDialog;
	private RequestPresenter presenter;
	/**
	 * Selects the request in flight: 0 asks for an SMS code, 1 logs in and 2 checks a registration
	 * code. It must be set before checkNetwork, because both onNetworkChecked and onResponse
	 * branch on its value at the moment they run.
	 */
	private int requestMode;

		/*NIM*/
	private AbortableFuture<LoginInfo> loginFuture;

	/**
	 * True sends a password login and false sends an SMS-code login; registration mode forces it
	 * to false.
	 */
	private boolean isPasswordMode = true;//密码登录/验证码登录
	/**
	 * True shows the login form and false shows the registration form; refreshRegisterMode turns
	 * this flag into visibility, margins and labels.
	 */
	private boolean isLoginMode = true;//登陆/注册模式
		/*Timer*/
	private int countdownSeconds = 60;
	/**
	 * Seconds left on the code button, with 60 meaning idle. The Timer and task are nulled
	 * whenever they are cancelled, because a cancelled java.util.Timer or TimerTask cannot be
	 * scheduled again, so the next countdown must build new ones.
	 */
	private Timer countdownTimer;
	private TimerTask countdownTask;


	@Override
	protected void onRestart(){
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		// Cancels the countdown before teardown so that no timer tick touches the views after the
		// activity is gone.
		stopCountdown();
		super.onDestroy();
	}

	/**
	 * 打开登录界面
	 */
	public static void start(Context context) {
		startWithKickOut(context, false);
	}

	/**
	 * The kickOut flag is stored as the KICK_OUT extra, which showKickOutNotice reads from
	 * getIntent in onCreate.
	 */
	public static void startWithKickOut(Context context, boolean kickOut) {
		Intent intent = new Intent(context, LoginActivity.class);
		// CLEAR_TOP with SINGLE_TOP removes any activities stacked above an existing LoginActivity
		// in the task and reuses that instance instead of stacking a second login screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("KICK_OUT", kickOut);
		context.startActivity(intent);
	}



	//*********************** 网络登陆 ******************************//

	/**
	 * 登录
	 */
	private void loginToNim(final String token,
							final String role,
							final String session,
							final String name) {
		// Runs the second login step with the credentials from the server's Common/Login reply:
		// NIM is logged in with the typed phone number and the server token, and only its success
		// callback saves the session and opens MainActivity.
		try {

			// Lowercasing leaves digits unchanged, so an 11-digit phone number reaches NIM and the
			// push binding as typed.
			final String account = phone_EditText.getEditableText().toString().toLowerCase();
			final String password = password_EditText.getEditableText().toString().trim();
			// loginFuture keeps the pending NIM login; the callbacks run later, after onResponse
			// has already returned.
			loginFuture = NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
				@RequiresApi(api = Build.VERSION_CODES.KITKAT)
				@Override
				public void onSuccess(LoginInfo param) {
					handleLoginSuccess(param);
				}

				@RequiresApi(api = Build.VERSION_CODES.KITKAT)
				private void handleLoginSuccess(LoginInfo param) {
					// The steps run in order: store the account, save the session, bind push,
					// apply the notification settings, then stop the countdown and replace this
					// screen with MainActivity.
					NotificationHelper.setAccount(account);
					// 保存登录信息
					saveSession(account, password, token, role, session, name);
					//推送绑定账号
					HzsaferApplication.pushService.bindAccount(account, new CommonCallback() {
						@Override
						public void onSuccess(String s) {
						}

						@Override
						public void onFailed(String s, String s1) {

						}
					});

					// 初始化通知栏配置
					updateNotificationConfig();
					// 登录成功跳转
					stopCountdown();
					MainActivity.start(LoginActivity.this, null);
					finish();

				}

				@Override
				public void onFailed(int code) {

					// Codes 302 and 404 show the same wrong-credentials message, 415 shows a
					// network error, and any other code is shown as a number, for example "登录失败:
					// 500".
					switch (code) {

						case 302:  //用户名或密码错误
							Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
							break;

						case 404:  //用户名或密码错误
							Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
							break;

						case 415:
							Toast.makeText(LoginActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
							break;
						default:
							Toast.makeText(LoginActivity.this, "登录失败: " + code, Toast.LENGTH_SHORT).show();

							break;
					}

				}

				@Override
				public void onException(Throwable exception) {
					// Reached when NIM throws during the login rather than returning a failure
					// code.
					Toast.makeText(LoginActivity.this, R.string.login_exception, Toast.LENGTH_LONG).show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存登录信息
	 */
	private void saveSession(String account, String password, String token, String role, String session, String name) {
		// Writes every value to SessionStore and also mirrors the session into BasicsData, so the
		// session is readable through both.
		SessionStore.setAccount(account);
		SessionStore.setPassword(password);
		SessionStore.setToken(token);
		SessionStore.setRole(role);
		SessionStore.setSession(session);
		BasicsData.saveUserSESSION(session);
		SessionStore.setName(name);
	}

	/**
	 * 被踢出或掉线时弹出提示
	 */
	private void showKickOutNotice() {
		// Shows the notice only when the launching intent set KICK_OUT to true; start() always
		// sets it to false.
		boolean kickOut = getIntent().getBooleanExtra("KICK_OUT", false);
		if (kickOut) {
			int type = NIMClient.getService(AuthService.class).getKickedClientType();
			String client;
			// Maps the client type that took over the account to a label: web, desktop (Windows
			// and Mac share one label), server, or mobile for any other value.
			switch (type) {
				case ClientType.Web:
					client = "网页端";
					break;

				case ClientType.Windows:
				case ClientType.MAC:
					client = "电脑端";
					break;

				case ClientType.REST:
					client = "服务端";
					break;
				default:
					client = "移动端";
					break;
			}

			EasyAlertDialogHelper.showOneButtonDiolag(LoginActivity.this, getString(R.string.kickout_notify),
					String.format(getString(R.string.kickout_content), client), getString(R.string.ok), true, null);
		}
	}

	//*************************** 登陆注册 ****************************//

	/**
	 * 更新通知栏配置
	 */
	private void updateNotificationConfig() {
		// 初始化消息提醒
		NIMClient.toggleNotification(AppSettingsStore.isNotificationEnabled());
		// When no status-bar config has been saved, the default from NotificationHelper is used
		// and saved, so later calls find a stored config.
		StatusBarNotificationConfig statusBarNotificationConfig = AppSettingsStore.getStatusBarConfig();
		if (statusBarNotificationConfig == null) {
			statusBarNotificationConfig = NotificationHelper.getStatusBarConfig();
			AppSettingsStore.setStatusBarConfig(statusBarNotificationConfig);
		}

		// 更新配置
		NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
	}

	/**
	 * 登陆
	 */
	private void submitLogin() {
		// The checks and the request below run only when validateAccount returns false; a true
		// result ends the method without sending anything.
		if (!InputValidator.validateAccount(this, phone_EditText.getText().toString().trim())) {
			if (isPasswordMode) {
				String pw = password_EditText.getText().toString().trim();
				if (pw.length() < 6 || pw.length() > 20) {
					//密码长度错误提示
					Toast.makeText(LoginActivity.this, R.string.register_password_tip, Toast.LENGTH_SHORT).show();
					return;
				}
			} else {
				String allString = code_EditText.getText().toString().trim();
				if (allString.length() == 0) {
					Toast.makeText(LoginActivity.this, R.string.login_hint_code, Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// Password mode needs 6 to 20 characters after trimming, so "abc12" (5) is rejected;
			// code mode only needs a non-empty code.
			requestMode = 1;
			presenter.checkNetwork(LoginActivity.this, Constants.BASE_URL);
		}
	}

	/**
	 * 注册
	 */
	private void submitRegister() {
		// Registration posts only after all the checks in validateRegisterInput pass; the code
		// check goes to the server as Common/CheckMessageCode.
		if (validateRegisterInput()) {
			requestMode = 2;
			presenter.checkNetwork(LoginActivity.this, Constants.BASE_URL);
		}
	}

	/**
	 * 请求验证码
	 */
	private void requestCode() {
		// Asks for an SMS code under the same validateAccount condition as submitLogin;
		// onViewClicked calls this only while no countdown is running.
		if (!InputValidator.validateAccount(this, phone_EditText.getText().toString().trim())) {
			requestMode = 0;
			presenter.checkNetwork(LoginActivity.this, Constants.BASE_URL);
		}
	}

	/**
	 * 切换密码/验证码登录
	 */
	private void toggleLoginMode() {
		// Flips between password and SMS-code login, clears both inputs and shows only the
		// matching one; the switch label always names the mode not currently active.
		isPasswordMode = !isPasswordMode;
		againEditText.setVisibility(View.GONE);
		login_switch_TextView.setText(isPasswordMode ? "用短信验证码登录" : "用密码登录");
		password_EditText.setText("");
		password_EditText.setVisibility(isPasswordMode ? View.VISIBLE : View.GONE);
		code_EditText.setText("");
		code_LinearLayout.setVisibility(isPasswordMode ? View.GONE : View.VISIBLE);
	}

	/**
	 * 切换注册模式
	 */
	private void refreshRegisterMode() {
		code_EditText.setText("");
		password_EditText.setText("");
		againEditText.setText("");
		// Login mode uses wider spacing (65 dp above the phone field, 30 dp elsewhere) than
		// registration mode (40 and 20 dp), because registration shows an extra field.
		setTopMargin(phone_EditText, DensityUtil.dip2px(this, isLoginMode ? 65 : 40));
		setTopMargin(password_EditText, DensityUtil.dip2px(this, isLoginMode ? 30 : 20));
		setTopMargin(againEditText, DensityUtil.dip2px(this, isLoginMode ? 30 : 20));
		setTopMargin(code_LinearLayout, DensityUtil.dip2px(this, isLoginMode ? 30 : 20));
		setTopMargin(phone_EditText, DensityUtil.dip2px(this, isLoginMode ? 65 : 40));
		register_Button.setVisibility(isLoginMode ? View.GONE : View.VISIBLE);
		login_Button.setVisibility(isLoginMode ? View.VISIBLE : View.GONE);
		login_switch_TextView.setVisibility(isLoginMode ? View.VISIBLE : View.GONE);
		password_modify_TextView.setVisibility(isLoginMode ? View.VISIBLE : View.GONE);
		loginTextView.setText(isLoginMode ? "登录" : "注册");
		register_name_TextView.setText(isLoginMode ? "还没有账号， " : "已有账号， ");
		register_TextView.setText(isLoginMode ? "立即注册" : "立即登录");
		// Registration mode sets isPasswordMode to false, so the toggle here flips it back to true
		// and returning to login always lands in password mode.
		if (isLoginMode) {
			toggleLoginMode();
		} else {
			// Registration shows the password, confirm-password and code inputs together;
			// isPasswordMode is set to false so that the later toggle on returning to login
			// restores password mode.
			isPasswordMode = false;
			againEditText.setVisibility(View.VISIBLE);
			password_EditText.setVisibility(View.VISIBLE);
			code_LinearLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 验证注册界面输入正确性
	 */
	private boolean validateRegisterInput() {
		// Returns true only when validateAccount returns false and every later check passes. A
		// failed check shows its own toast and returns false.
		if (!InputValidator.validateAccount(this, phone_EditText.getText().toString().trim())) {
			String password = password_EditText.getText().toString().trim();
			// Both password fields must be 6 to 20 characters after trimming, which matches the
			// 20-character input filters set in initViews.
			if (password.length() < 6 || password.length() > 20) {
				Toast.makeText(LoginActivity.this, R.string.register_password_tip, Toast.LENGTH_SHORT).show();
				return false;
			}
			String passwordAgain = againEditText.getText().toString().trim();
			if (passwordAgain.length() < 6 || passwordAgain.length() > 20) {
				Toast.makeText(LoginActivity.this, R.string.register_empty_tip, Toast.LENGTH_SHORT).show();
				return false;
			}

			// Compared after trimming, so " secret12" and "secret12" count as the same.
			if (!passwordAgain.equals(password)) {
				Toast.makeText(LoginActivity.this, R.string.register_again_tip, Toast.LENGTH_SHORT).show();
				return false;
			}
			// Only checks that a code is present; whether it is correct is decided by the
			// Common/CheckMessageCode reply.
			String allString = code_EditText.getText().toString().trim();
			if (allString.length() == 0) {
				Toast.makeText(LoginActivity.this, R.string.login_hint_code, Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Timer开始
	 **/
	private void startCountdown() {
		try {
			// Starts only from the idle value 60, so a second call during a countdown does
			// nothing.
			if (countdownSeconds == 60) {
				if (countdownTimer == null) {
					countdownTimer = new Timer();
				}
				if (countdownTask == null) {
					// The task runs on the Timer's background thread, so each tick is posted to
					// the UI thread before it changes countdownSeconds or the button.
					countdownTask = new TimerTask() {
						@Override
						public void run() {

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try {
										// The first tick comes 1 s after scheduling and shows 59;
										// the sixtieth tick reaches 0, and stopCountdown then
										// resets the counter to 60 and restores the button label.
										countdownSeconds--;
										code_Button.setText(String.valueOf(countdownSeconds));
										if (countdownSeconds == 0) stopCountdown();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
						}
					};
				}
				if (countdownTimer != null) {
					countdownTimer.schedule(countdownTask, 1000, 1000);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Timer停止
	 **/
	private void stopCountdown() {
		// Safe to call when nothing is running: each part is cancelled only if present, and the
		// counter and label are always reset.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;

		}
		// Resetting to 60 marks the button idle again, which onViewClicked and startCountdown both
		// check.
		countdownSeconds = 60;
		code_Button.setText(getResources().getText(R.string.my_code));
	}

	/**
	 * 设置TopMargin
	 **/
	public void setTopMargin(View view, int topMargin) {
		// Replaces the view's whole layout params with new LinearLayout params, so every view
		// passed here ends up match_parent wide and 48 dp tall with the given top margin and no
		// other margins.
		LinearLayout.LayoutParams layout1LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(this, 48));
		layout1LP.setMargins(0, topMargin, 0, 0);
		view.setLayoutParams(layout1LP);

	}

	/**
	 * 基础初始化
	 **/
	private void initWindow() {
		// 动态申请写SD卡权限
		MPermission.with(LoginActivity.this).setRequestCode(permissionRequestCode).permissions(permissions).request();


		try {
			//强制竖屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			//状态栏颜色
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				Window window = getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(getResources().getColor(R.color.white));


				//状态栏深色图标
				View decorView = getWindow().getDecorView();
				// setSystemUiVisibility replaces all earlier system UI flags on the decor view
				// with this single flag.
				int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
				decorView.setSystemUiVisibility(option);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化控件
	 **/
	private void initViews() {

		// Must run after ButterKnife.bind, because the filters and listeners below use the bound
		// view fields.
		presenter = new RequestPresenter(this);
		loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
		//EditText限制输入字数
		phone_EditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		// The length limits are 11 characters for the phone, 20 for each password field and 6 for
		// the code.
		password_EditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		againEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		code_EditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

		phone_EditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		password_EditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		code_EditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});


		// onKey returns false, so every key event on the password field goes on to the field's
		// default handling.
		password_EditText.setOnKeyListener(this);
	}

	@Override
	protected boolean displayHomeAsUpEnabled() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		// The bind must come before initViews, which reads the bound fields; until then they are
		// null.
		ButterKnife.bind(this);

		initWindow();


		// 被踢出时弹出提示
		showKickOutNotice();

		initViews();

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning false leaves the key event to the view's own handling.
		return false;
	}

	@Override
	public void onSecondaryNetworkChecked(boolean unavailable) {

	}

	@Override
	public void onSecondaryResponse(boolean success, String msg) {
	}

	@Override
	public void onNetworkChecked(boolean unavailable) {
		try{
			// Each request is built here, after the network check has answered, from the input as
			// it stands now and not as it was when the button was pressed.
			if (unavailable) Toast.makeText(LoginActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
			else {
				if(requestMode == 0){
					// The countdown starts before the code request is posted, and onResponse stops
					// it if the request fails, so the button becomes usable again at once.
					startCountdown();

					VerificationData verificationData = new VerificationData();
					verificationData.setType("1");
					// The message type sent is "0" in login mode and "1" in registration mode.
					verificationData.setMessageType(isLoginMode ? "0" : "1");

					GsonModel<VerificationData> gsonModel = new GsonModel<>("",phone_EditText.getEditableText().toString().trim());

					gsonModel.setData(verificationData);
					// The code request is sent without the stored session, while the login and
					// code-check posts below send SessionStore.getSession(), which a successful
					// code reply has replaced.
					presenter.post("Common/GetMessageCode", new Gson().toJson(gsonModel));
				}else if(requestMode == 1) {

					// The loading dialog is shown only for login and registration; onResponse
					// dismisses it for every reply.
					if(loadingDialog != null) loadingDialog.show();

					LoginData loginData = new LoginData();
					// Type "0" is a password login and "1" an SMS-code login; both the code field
					// and the password field are sent either way, and whichever is hidden was
					// cleared when the mode changed.
					loginData.setType(isPasswordMode ? "0" : "1");
					loginData.setNotice(code_EditText.getEditableText().toString().trim());
					loginData.setPassword(password_EditText.getEditableText().toString().trim());

					GsonModel<LoginData> gsonModel = new GsonModel<>("",phone_EditText.getEditableText().toString().trim());
					gsonModel.setData(loginData);
					presenter.post("Common/Login", new Gson().toJson(gsonModel),SessionStore.getSession());
				}else if(requestMode == 2) {
					if(loadingDialog != null) loadingDialog.show();

					InitData initData = new InitData();
					initData.setMessageCode(code_EditText.getEditableText().toString().trim());
					initData.setType("1");
					GsonModel<InitData> gsonModel = new GsonModel<>("",phone_EditText.getEditableText().toString().trim());
					gsonModel.setData(initData);
					// Registration here only checks the SMS code; the password is passed on to
					// PerfectDataActivity when the check succeeds.
					presenter.post("Common/CheckMessageCode", new Gson().toJson(gsonModel),SessionStore.getSession());
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	public void onResponse(final boolean success, final String response) {

		// The presenter may call this off the main thread, so all handling is posted to the UI
		// thread.
		runOnUiThread(new Runnable() {
			@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void run() {
				try {
					if (loadingDialog != null) loadingDialog.dismiss();
					if( success ){
						// The meaning of the reply comes from requestMode as it is when the reply
						// arrives.
						if(requestMode == 0){
							final JSONObject json = new JSONObject(response);
							final JSONObject data = json.getJSONObject("Data");

							// A successful code request returns a new session in Data.SESSION,
							// which is stored in both places so the next login or code-check post
							// sends it.
							String session = data.get("SESSION").toString();
							SessionStore.setSession(session);
							BasicsData.saveUserSESSION(session);

						}else if(requestMode == 1){
							final JSONObject json = new JSONObject(response);
							final JSONObject data = json.getJSONObject("Data");

							// A missing key in Data throws, and the catch below then shows a
							// generic failure toast instead of logging in.
							String TOKEN = data.get("Token").toString();
							String ROLE = data.get("Role").toString();
							String SESSION = data.get("SESSION").toString();
							String NAME = data.get("Name").toString();
							loginToNim(TOKEN, ROLE, SESSION, NAME);
						}else if(requestMode == 2){
							//注册成功之后销毁倒计时
							stopCountdown();
							// After a successful code check, the user goes to PerfectDataActivity
							// with the typed phone and password, and this screen switches back to
							// the login form behind it.
							PerfectDataActivity.start(LoginActivity.this, phone_EditText.getEditableText().toString().trim(), password_EditText.getEditableText().toString().trim());
							isLoginMode = true;
							refreshRegisterMode();
						}
					}else{
						// A failed code request stops the countdown so the user can ask for a code
						// again straight away.
						if(requestMode == 0) stopCountdown();
						if (response == null) {
							ToastUtils.showResultToast(LoginActivity.this, "失败", false);
							return;
						}
						final JSONObject json = new JSONObject(response);
						// A failure reply is expected to carry a Description field, which is shown
						// to the user; if it is missing, the catch shows the generic failure
						// toast.
						ToastUtils.showToast(LoginActivity.this, json.get("Description").toString());
					}
				}catch (Exception e){
					ToastUtils.showResultToast(LoginActivity.this, "失败", false);
					e.printStackTrace();
				}
			}
		});
	}

	//************************* 按钮点击事件 ********************************//

	@OnClick({R.id.register_TextView, R.id.code_Button, R.id.password_modify_TextView, R.id.login_Button, R.id.register_Button, R.id.login_switch_TextView})
	public void onViewClicked(View view) {
		AppContext.debug = true;
		// The click routes for the six views wired in LoginActivity_ViewBinding.
		switch (view.getId()) {
			// The countdown is stopped before switching between login and registration, so the new
			// form starts with an idle code button.
			case R.id.register_TextView:
				stopCountdown();
				isLoginMode = !isLoginMode;
				refreshRegisterMode();
				break;
			case R.id.code_Button:
				// Code requests are ignored while a countdown is running, which is whenever
				// countdownSeconds is not 60.
				if (countdownSeconds == 60) {
					requestCode();
				}
				break;
			case R.id.password_modify_TextView:
				PasswordModifyActivity.start(LoginActivity.this);
				break;
			case R.id.login_Button:
				submitLogin();
				break;
			case R.id.register_Button:
				submitRegister();
				break;
			case R.id.login_switch_TextView:
				toggleLoginMode();
				break;
		}
	}

}
