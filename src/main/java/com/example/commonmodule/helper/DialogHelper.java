/*
 * Shows one-off modal dialogs built from inflated layouts: a delete confirmation that reports back
 * through Callback2, and two single-button notices that share one layout. Each call creates a
 * fresh AlertDialog, shows it, and only then wires its buttons. Every dialog is non-cancelable, so
 * only its own buttons close it. All of them use the Context passed to the constructor.
 */
package com.example.commonmodule.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.commonmodule.R;

import java.util.ArrayList;

public class DialogHelper {

    private int count = 0;
    private ArrayList<Integer> pendingIds = new ArrayList<>();
    /**
     * Read when the confirm button is clicked; while it is null, that button neither dismisses the
     * dialog nor reports anything.
     */
    private Callback2 callback;
    private Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    // 删除确认对话框
    public void showDeleteDialog(String name) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
        View dialogView = View.inflate(context, R.layout.layout_dialog_delete, null);
        TextView nameV = (TextView) dialogView.findViewById(R.id.name_TextView);
        // A null name is shown as empty text rather than passed to setText.
        if (name == null) {
            name = "";
        }
        nameV.setText(name);
        builder.setView(dialogView);
        // Back presses and touches outside the dialog do not close it.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView cancel_TextView = (TextView) dialogView.findViewById(R.id.cancel_TextView);
        TextView determine_TextView = (TextView) dialogView.findViewById(R.id.determine_TextView);
        cancel_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        determine_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, and the callback always
                // receives an empty string.
                if (callback != null) {
                    dialog.dismiss();
                    callback.onConfirm("");
                }
            }
        });
    }

    // 平台数据与本地不一致时的提示
    public void showUploadFailedDialog(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
        View dialogView = View.inflate(context, R.layout.layout_again_upload, null);
        Button determine_Button = (Button) dialogView.findViewById(R.id.determine_Button);
        TextView data_TextView = (TextView) dialogView.findViewById(R.id.data_TextView);
        // A null or empty message falls back to the built-in notice text.
        if (message == null || message.length() <= 0) {
            message = "平台数据与本地存在差异，请再次点击上传报告按钮";
        }
        data_TextView.setText(message);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        determine_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // 最后一人时提醒检查该项是否已完成维保
    public void showLastPersonDialog(String itemName) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
        // Reuses the upload notice layout; only the message text differs.
        View dialogView = View.inflate(context, R.layout.layout_again_upload, null);
        Button determine_Button = (Button) dialogView.findViewById(R.id.determine_Button);
        TextView data_TextView = (TextView) dialogView.findViewById(R.id.data_TextView);
        // The item name is placed inside braces within the fixed reminder sentence.
        data_TextView.setText("您已是最后一人，请检查{" + itemName + "}项是否已完成维保");
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        determine_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

   /**
    * Receives text on confirm; the only caller in this class passes an empty string.
    */
   public interface Callback2 {
        void onConfirm(String inputText);
    }

}
