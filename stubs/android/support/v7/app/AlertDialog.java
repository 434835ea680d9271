// Stand-in for the Android support library's AlertDialog: a framework android.app.AlertDialog that its Builder fills in.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AlertDialog extends android.app.AlertDialog {
  protected AlertDialog(Context context) {
    super(context);
  }

  protected AlertDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public static class Builder {
    private final Context context;
    private final int themeResId;
    private CharSequence title;
    private CharSequence message;
    private View view;
    private int viewLayoutResId;
    private boolean cancelable = true;
    private CharSequence positiveText, negativeText, neutralText;
    private DialogInterface.OnClickListener positiveListener, negativeListener, neutralListener;
    private CharSequence[] items;
    private DialogInterface.OnClickListener itemsListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private DialogInterface.OnCancelListener onCancelListener;

    public Builder(Context context) {
      this(context, 0);
    }

    public Builder(Context context, int themeResId) {
      this.context = context;
      this.themeResId = themeResId;
    }

    public Context getContext() {
      return context;
    }

    public Builder setTitle(CharSequence title) {
      this.title = title;
      return this;
    }

    public Builder setTitle(int titleId) {
      return setTitle(context.getText(titleId));
    }

    public Builder setMessage(CharSequence message) {
      this.message = message;
      return this;
    }

    public Builder setMessage(int messageId) {
      return setMessage(context.getText(messageId));
    }

    public Builder setView(View view) {
      this.view = view;
      this.viewLayoutResId = 0;
      return this;
    }

    public Builder setView(int layoutResId) {
      this.view = null;
      this.viewLayoutResId = layoutResId;
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
      positiveText = text;
      positiveListener = listener;
      return this;
    }

    public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
      return setPositiveButton(context.getText(textId), listener);
    }

    public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
      negativeText = text;
      negativeListener = listener;
      return this;
    }

    public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
      return setNegativeButton(context.getText(textId), listener);
    }

    public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
      neutralText = text;
      neutralListener = listener;
      return this;
    }

    public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
      return setNeutralButton(context.getText(textId), listener);
    }

    public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
      this.items = items;
      this.itemsListener = listener;
      return this;
    }

    public Builder setItems(int itemsId, DialogInterface.OnClickListener listener) {
      return setItems(context.getResources().getTextArray(itemsId), listener);
    }

    public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
      onDismissListener = listener;
      return this;
    }

    public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
      onCancelListener = listener;
      return this;
    }

    public AlertDialog create() {
      final AlertDialog dialog = themeResId == 0 ? new AlertDialog(context) : new AlertDialog(context, themeResId);
      if (title != null) dialog.setTitle(title);
      if (message != null) dialog.setMessage(message);
      // A custom view set along with items is dropped here; the library shows both.
      if (items != null) {
        ListView list = new ListView(dialog.getContext());
        list.setAdapter(new ArrayAdapter<>(dialog.getContext(), android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            if (itemsListener != null) itemsListener.onClick(dialog, position);
            dialog.dismiss();
          }
        });
        dialog.setView(list);
      } else if (view != null) {
        dialog.setView(view);
      } else if (viewLayoutResId != 0) {
        dialog.setView(android.view.LayoutInflater.from(dialog.getContext()).inflate(viewLayoutResId, null));
      }
      if (positiveText != null) dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
      if (negativeText != null) dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
      if (neutralText != null) dialog.setButton(BUTTON_NEUTRAL, neutralText, neutralListener);
      dialog.setCancelable(cancelable);
      if (cancelable) dialog.setCanceledOnTouchOutside(true);
      if (onDismissListener != null) dialog.setOnDismissListener(onDismissListener);
      if (onCancelListener != null) dialog.setOnCancelListener(onCancelListener);
      return dialog;
    }

    public AlertDialog show() {
      AlertDialog dialog = create();
      dialog.show();
      return dialog;
    }
  }
}
