/*
 * Edits one piece of a company record, chosen by the integer type in the launching intent. Types
 * 0–3 change a single unit field (company, work location, credit code, duty phone) through
 * zero_EditText. Type 4 adds, edits or deletes a maintenance person, and type 5 does the same for
 * a safety administrator. initView reads the intent and initData fills and shows the matching
 * views. Clicks then lead to submit or, through a confirm dialog, to deleteEntry; both send a
 * request through ApiPresenter. onModelLoaded shows the result toast and closes the screen. Date
 * pickers and a choice screen fill the person's extra fields before submission.
 */
package com.gallebex.android.maintenance.company.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.DateCallback;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.AccountValidator;
import com.example.commonmodule.helper.DatePickerHelper;
import com.example.commonmodule.helper.DialogHelper;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.CompanyData;
import com.example.commonmodule.model.Gson.MPBean;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CompanyStripActivity extends BaseActivity implements ModelCallback<String> {

  @BindView(R.id.complete_TextView)
  TextView complete_TextView;

  @BindView(R.id.name_EditText)
  EditText name_EditText;

  @BindView(R.id.phone_EditText)
  EditText phone_EditText;

  @BindView(R.id.certificate_LinearLayout)
  LinearLayout certificate_LinearLayout;

  @BindView(R.id.certificateNumber_EditText)
  EditText certificateNumber_EditText;

  @BindView(R.id.upload_Button)
  Button upload_Button;

  @BindView(R.id.personnel_LinearLayout)
  LinearLayout personnel_LinearLayout;

  @BindView(R.id.zero_EditText)
  EditText zero_EditText;

  @BindView(R.id.projectName_TextView)
  TextView projectName_TextView;

  @BindView(R.id.validity_TextView)
  TextView validity_TextView;

  @BindView(R.id.forensicsTime_TextView)
  TextView forensicsTime_TextView;

  @BindView(R.id.entryTime_TextView)
  TextView entryTime_TextView;

  @BindView(R.id.technicalTitles_TextView)
  TextView technicalTitles_TextView;

  /**
   * Mode selector from the intent, 0–5. It indexes titleResIds and drives every branch below.
   */
  private int type;

  /**
   * Index of the edited person in the company's list. It is read from the intent only when type is
   * above 3.
   */
  private int position;

  /**
   * Six toolbar titles, one per type, so type must lie in 0–5. initData replaces the title again
   * for types 4 and 5.
   */
  private int[] titleResIds = new int[] {
      R.string.company_name, R.string.workLocation_name, R.string.creditCode_name,
      R.string.dutyPhone_name, R.string.reportrepair_personnel, R.string.administrators_add_name
  };

  private CompanyData companyData;

  private DialogHelper confirmDialog;

  /**
   * Set to true by submit and false by deleteEntry, so onModelLoaded can tell a save reply from a
   * delete reply.
   */
  private boolean submitting;

  /**
   * Which time field the shared timePicker writes to: 1 is forensics time, 2 is entry time. The
   * validity picker sets 0, which the timePicker callback ignores.
   */
  private int activeTimeField;

  private DatePickerHelper validityPicker, timePicker;

  /**
   * Stays false unless type is above 3. For types 0–3 the edit-mode branch in initData therefore
   * also runs.
   */
  private boolean isAdd;

  /**
   * Packs the arguments into the intent extras that initView reads back. data travels as a
   * Parcelable, so the started screen works on its own copy of the record.
   */
  public static void start(Context context, int type, CompanyData data, int position, boolean isAdd) {
    Intent intent = new Intent();
    intent.setClass(context, CompanyStripActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable(IntentData.DATA, data);
    intent.putExtras(bundle);
    intent.putExtra(IntentData.TYPE, type);
    intent.putExtra(IntentData.POSITION, position);
    intent.putExtra(IntentData.STATE, isAdd);
    context.startActivity(intent);
  }

  @Override
  protected BasePresenter createPresenter() {
    return createApiPresenter();
  }

  @Override
  protected void dispatchMessage(Message msg) {

  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
  @Override
  protected void handleErrorModel(BaseModel model) {
    ToastUtils.showResultToast(this, model.getDescription(), false);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_company_strip;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
  @Override
  public void onModelLoaded(BaseModel<String> baseModel) {
    try {
      // Types 0–3 only ever modify. For persons, submitting tells a save from a delete, and isAdd
      // tells an add from an edit. For example, type 5 with submitting false shows the
      // delete-success toast.
      if (type != 4 && type != 5) {
        ToastUtils.showResultToastRes(this, R.string.request_modify_success, true);
      } else {
        if (submitting) {
          if (isAdd) {
            ToastUtils.showResultToastRes(this, R.string.request_add_success, true);
          } else {
            ToastUtils.showResultToastRes(this, R.string.request_modify_success, true);
          }
        } else {
          ToastUtils.showResultToastRes(this, R.string.request_delete_success, true);
        }
      }
      finish();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void initView() {
    Intent intent = getIntent();
    type = intent.getIntExtra(IntentData.TYPE, 0);
    // This lookup runs before anything else, so a type outside 0–5 fails here.
    setupTitleRes(R.id.toolbar, titleResIds[type]);
    companyData = intent.getParcelableExtra(IntentData.DATA);
    confirmDialog = new DialogHelper(this);
    confirmDialog.setCallback(new DialogHelper.Callback2() {
      @Override
      public void onConfirm(String cause) {
        deleteEntry();
      }
    });
    // The validity picker is given the current year in GMT+8 plus 100. The other picker uses the
    // helper's own default.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
    validityPicker = new DatePickerHelper(this, calendar.get(Calendar.YEAR) + 100);
    timePicker = new DatePickerHelper(this);
    // Position and isAdd only matter for person entries. When the extra is absent, isAdd defaults
    // to adding.
    if (type > 3) {
      position = intent.getIntExtra(IntentData.POSITION, 0);
      isAdd = intent.getBooleanExtra(IntentData.STATE, true);
    }
  }

  @Override
  protected void initData() {
    complete_TextView.setTextColor(getResources().getColor(R.color.deputy_text));
    // Person screens hide the single unit field and show the person form and upload button. The
    // top-right text then reads as delete instead of save.
    if (type > 3) {
      if (type == 4) {
        setupTitle(R.id.toolbar, isAdd ? "添加维保人员" : "编辑维保人员");
      } else if (type == 5) {
        setupTitle(R.id.toolbar, isAdd ? "添加安全管理员" : "编辑安全管理员");
      }
      zero_EditText.setVisibility(View.GONE);
      upload_Button.setVisibility(View.VISIBLE);
      personnel_LinearLayout.setVisibility(View.VISIBLE);
      complete_TextView.setText("删除");
    } else {
      complete_TextView.setVisibility(View.VISIBLE);
      complete_TextView.setText("保存");
    }
    validityPicker.setListener(new DateCallback() {
      @Override
      public void onDateChosen(final Date date, String text) {
        try {
          validity_TextView.setText(text);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    // One picker serves two fields, so activeTimeField must be set before show() is called, as
    // onViewClicked does.
    timePicker.setListener(new DateCallback() {
      @Override
      public void onDateChosen(final Date date, String text) {
        try {
          switch (activeTimeField) {
            case 1:
              forensicsTime_TextView.setText(text);
              break;
            case 2:
              entryTime_TextView.setText(text);
              break;
            default:
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    // In edit mode the phone is made read-only and acts as the key of the entry. deleteEntry and
    // the duplicate check both match entries by phone. Each person field falls back to an empty
    // string when the stored value is null.
    if (!isAdd) {
      complete_TextView.setVisibility(View.VISIBLE);
      phone_EditText.setFocusable(false);
      phone_EditText.setTextColor(getResources().getColor(R.color.login_register_tv));
      if (type == 4) {
        name_EditText.setText(companyData.getMaintenancePerson().get(position).getName() != null
            ? companyData.getMaintenancePerson().get(position).getName() : "");
        phone_EditText.setText(companyData.getMaintenancePerson().get(position).getPhone() != null
            ? companyData.getMaintenancePerson().get(position).getPhone() : "");
        certificateNumber_EditText.setText(companyData.getMaintenancePerson().get(position).getCertificateNumber() != null
            ? companyData.getMaintenancePerson().get(position).getCertificateNumber() : "");
        projectName_TextView.setText(companyData.getMaintenancePerson().get(position).getProjectName() != null
            ? companyData.getMaintenancePerson().get(position).getProjectName() : "");
        validity_TextView.setText(companyData.getMaintenancePerson().get(position).getValidity() != null
            ? companyData.getMaintenancePerson().get(position).getValidity() : "");
        forensicsTime_TextView.setText(companyData.getMaintenancePerson().get(position).getForensicsTime() != null
            ? companyData.getMaintenancePerson().get(position).getForensicsTime() : "");
        entryTime_TextView.setText(companyData.getMaintenancePerson().get(position).getEntryTime() != null
            ? companyData.getMaintenancePerson().get(position).getEntryTime() : "");
        technicalTitles_TextView.setText(companyData.getMaintenancePerson().get(position).getTechnicalTitles() != null
            ? companyData.getMaintenancePerson().get(position).getTechnicalTitles() : "");
      } else {
        // Besides type 5, this branch also runs for types 0–3, because isAdd is false there. The
        // size check keeps it from reading past the administrator list. For example, position 0
        // with an empty list fills nothing.
        if (companyData.getAdministrators() != null && companyData.getAdministrators().size() > position) {
          name_EditText.setText(companyData.getAdministrators().get(position).getName() != null
              ? companyData.getAdministrators().get(position).getName() : "");
          phone_EditText.setText(companyData.getAdministrators().get(position).getPhone() != null
              ? companyData.getAdministrators().get(position).getPhone() : "");
        }
      }
    }
    if (type == 5) {
      certificate_LinearLayout.setVisibility(View.GONE);
    }
    // Only types 0–3 show zero_EditText, prefilled from the matching company field. Types 4 and 5
    // fall to default.
    switch (type) {
      case 0:
        zero_EditText.setText(companyData.getCompany());
        break;
      case 1:
        zero_EditText.setText(companyData.getWorkLocation());
        break;
      case 2:
        zero_EditText.setText(companyData.getCreditCode());
        break;
      case 3:
        zero_EditText.setText(companyData.getDutyPhone());
        break;
      default:
    }
  }

  @Override
  protected void releaseResources() {

  }

  protected ApiPresenter createApiPresenter() {
    return new ApiPresenter(this);
  }

  /**
   * Validates the form for the current type and sends an add, edit or unit update. Any exception
   * is printed and the request is not sent.
   */
  public void submit() {
    try {
      // This is set before validation, so the flag stays true even when the method returns early
      // without sending anything.
      submitting = true;
      String zero = zero_EditText.getText().toString().trim();
      String fullName = name_EditText.getText().toString().trim();
      String phone = phone_EditText.getText().toString().trim();
      String certificateNumber = certificateNumber_EditText.getText().toString().trim();
      String projectName = projectName_TextView.getText().toString().trim();
      String validity = validity_TextView.getText().toString().trim();
      String forensicsTime = forensicsTime_TextView.getText().toString().trim();
      String entryTime = entryTime_TextView.getText().toString().trim();
      String technicalTitles = technicalTitles_TextView.getText().toString().trim();
      // Persons need a name and a phone that passes AccountValidator. Unit types need a non-empty
      // value, and each type shows its own prompt.
      if (type > 3) {
        if (fullName.length() == 0) {
          ToastUtils.showToastRes(this, R.string.personnel_full_name);
          return;
        }
        if (phone.length() == 0) {
          ToastUtils.showToastRes(this, R.string.personnel_account_name);
          return;
        }
        if (!AccountValidator.isValidAccount(phone)) {
          ToastUtils.showToastRes(this, R.string.register_account_id);
          return;
        }
      } else {
        if (zero.length() == 0) {
          switch (type) {
            case 0:
              ToastUtils.showToastRes(this, R.string.personnel_company_name);
              break;
            case 1:
              ToastUtils.showToastRes(this, R.string.personnel_workLocation_name);
              break;
            case 2:
              ToastUtils.showToastRes(this, R.string.personnel_creditCode_name);
              break;
            case 3:
              ToastUtils.showToastRes(this, R.string.personnel_dutyPhone_name);
              break;
            default:
          }
          return;
        }
      }
      MPBean data = new MPBean();
      data.setName(fullName);
      data.setPhone(phone);
      // The literal "请选择" is treated as an unset field and sent as an empty string.
      data.setCertificateNumber("请选择".equals(certificateNumber) ? "" : certificateNumber);
      data.setProjectName("请选择".equals(projectName) ? "" : projectName);
      data.setValidity("请选择".equals(validity) ? "" : validity);
      data.setForensicsTime("请选择".equals(forensicsTime) ? "" : forensicsTime);
      data.setEntryTime("请选择".equals(entryTime) ? "" : entryTime);
      data.setTechnicalTitles("请选择".equals(technicalTitles) ? "" : technicalTitles);
      // When adding, a phone already present in the matching list stops the request. When editing,
      // the loop never returns.
      switch (type) {
        case 4:
          for (MPBean mpData : companyData.getMaintenancePerson()) {
            if (mpData.getPhone().equals(phone)) {
              if (isAdd) {
                ToastUtils.showToast(this, "账号已存在，无需添加该账户。");
                return;
              }
            }
          }
          break;
        case 5:
          for (MPBean mpData : companyData.getAdministrators()) {
            if (mpData.getPhone().equals(phone)) {
              if (isAdd) {
                ToastUtils.showToast(this, "账号已存在，无需添加该账户。");
                return;
              }
            }
          }
          break;
        default:
      }
      // The person request sends "0" for maintenance or "1" for administrator, and "1" to add or
      // "2" to edit. Unit updates send type plus one, so type 2 sends "2"+1 = "3".
      if (type > 3) {
        ((ApiPresenter) presenter).updatePersonLiable(SessionStore.getAccount(), type == 4 ? "0" : "1", isAdd ? "1" : "2", data);
      } else {
        ((ApiPresenter) presenter).updateUnitInfo(SessionStore.getAccount(), (type + 1) + "", zero);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Called from the confirm dialog's onConfirm. It builds a person with only name and phone
   * filled, and every other field empty.
   */
  public void deleteEntry() {
    try {
      submitting = false;
      MPBean data = new MPBean();
      data.setName(name_EditText.getText().toString().trim());
      data.setPhone(phone_EditText.getText().toString().trim());
      data.setCertificateNumber("");
      data.setProjectName("");
      data.setValidity("");
      data.setForensicsTime("");
      data.setEntryTime("");
      data.setTechnicalTitles("");
      // The delete request (action "0") goes out only if the phone field matches an entry in the
      // matching list. Otherwise the user is told the account is not under the unit.
      switch (type) {
        case 4:
          for (MPBean mpData : companyData.getMaintenancePerson()) {
            if (mpData.getPhone().equals(phone_EditText.getText().toString().trim())) {
              ((ApiPresenter) presenter).updatePersonLiable(SessionStore.getAccount(), "0", "0", data);
              return;
            }
          }
          ToastUtils.showToast(this, "单位下未存在该账户，无法删除。");
          break;
        case 5:
          for (MPBean mpData : companyData.getAdministrators()) {
            if (mpData.getPhone().equals(phone_EditText.getText().toString().trim())) {
              ((ApiPresenter) presenter).updatePersonLiable(SessionStore.getAccount(), "1", "0", data);
              return;
            }
          }
          ToastUtils.showToast(this, "单位下未存在该账户，无法删除。");
          break;
        default:
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Handles results from CompanyDataChoiceActivity. The STATE extra defaults to true and picks
   * project name (true) or technical titles (false), the same flags onViewClicked sends.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    try {
      if (resultCode == IntentData.MY_FAILURE && requestCode == IntentData.MY_FAILURE) {
        String result = data.getStringExtra(IntentData.NAME);
        if (data.getBooleanExtra(IntentData.STATE, true)) {
          // The choice is shown on screen and, when editing, written into the in-memory entry at position.
          if (!isAdd) companyData.getMaintenancePerson().get(position).setProjectName(result);
          projectName_TextView.setText(result != null ? result : "");
        } else {
          if (!isAdd) companyData.getMaintenancePerson().get(position).setTechnicalTitles(result);
          technicalTitles_TextView.setText(result != null ? result : "");
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * A cancellation from the presenter logs the user out.
   */
  @Override
  public void onCancellation(BaseModel model) {
    LogoutHelper.logout(this);
  }

  /**
   * Routes every clickable row by id. The project and technical-title rows open the choice screen,
   * and the date rows open a picker. Upload saves, and the top-right text saves or asks to delete.
   */
  @OnClick(
      value = {
          R.id.projectName_LinearLayout, R.id.validity_LinearLayout, R.id.forensicsTime_LinearLayout,
          R.id.entryTime_LinearLayout, R.id.technicalTitles_LinearLayout, R.id.upload_Button, R.id.complete_TextView
      }
  )
  @Override
  protected void onViewClicked(View view) {
    try {
      Intent intent = null;
      Bundle bundle = null;
      switch (view.getId()) {
        case R.id.projectName_LinearLayout:
          intent = new Intent(this, CompanyDataChoiceActivity.class);
          bundle = new Bundle();
          // Adding hands the choice screen a new person, editing the entry at position.
          bundle.putParcelable(IntentData.DATA, isAdd ? new MPBean() : companyData.getMaintenancePerson().get(position));
          intent.putExtras(bundle);
          intent.putExtra(IntentData.STATE, true);
          startActivityForResult(intent, IntentData.MY_FAILURE);
          break;
        case R.id.validity_LinearLayout:
          // The validity row uses its own picker, so 0 just keeps the shared timePicker callback
          // from writing to either time field.
          activeTimeField = 0;
          validityPicker.show();
          break;
        case R.id.forensicsTime_LinearLayout:
          activeTimeField = 1;
          timePicker.show();
          break;
        case R.id.entryTime_LinearLayout:
          activeTimeField = 2;
          timePicker.show();
          break;
        case R.id.technicalTitles_LinearLayout:
          intent = new Intent(this, CompanyDataChoiceActivity.class);
          bundle = new Bundle();
          bundle.putParcelable(IntentData.DATA, isAdd ? new MPBean() : companyData.getMaintenancePerson().get(position));
          intent.putExtras(bundle);
          intent.putExtra(IntentData.STATE, false);
          startActivityForResult(intent, IntentData.MY_FAILURE);
          break;
        case R.id.upload_Button:
          submit();
          break;
        // For unit types this text saves. For person types it checks the name and phone first,
        // then asks for confirmation before deleteEntry runs.
        case R.id.complete_TextView:
          if (type < 4) {
            submit();
          } else {
            String fullName = name_EditText.getText().toString().trim();
            String phone = phone_EditText.getText().toString().trim();
            if (fullName.length() == 0 || phone.length() == 0) {
              ToastUtils.showToast(this, "输入框不能为空");
              return;
            }
            if (!AccountValidator.isValidAccount(phone)) {
              Toast.makeText(this, R.string.register_account_id, Toast.LENGTH_SHORT).show();
              return;
            }
            // The prompt text depends on type: 5 asks about a safety administrator, otherwise a
            // maintenance person.
            confirmDialog.showDeleteDialog(type == 5 ? "是否删除该安全管理员" : "是否删除该维保人员");
          }
          break;
        default:
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
