/*
 * Lays the statement out in code rather than from a layout: a padded vertical column holds the
 * formatted text and an OK button, wrapped in a ScrollView so a long statement scrolls. format
 * makes one pass over the pull parser's events. It carries three values: the last element name,
 * that element's trimmed text, and a row buffer that is non-null only while a depth-2 element
 * holding children is open.
 */
package statements;

import android.app.Dialog;
import android.content.Context;
import android.util.Xml;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Shows an AEPS mini statement that the server sent as XML. A value directly under the root
 * element is a summary line ("Balance : 1,200.00"); an element under the root that holds values
 * of its own is one statement row, its values joined with " | " in the order sent. Text that is not
 * well-formed XML is shown as sent.
 */
public final class MiniStatementDialog extends Dialog {
    public final String statement;

    public MiniStatementDialog(Context context, String statement) {
        super(context);
        this.statement = statement;
        setTitle("Mini Statement");
        // 16 dp in pixels; at density 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setText(format(statement));
        content.addView(text);
        Button close = new Button(context);
        close.setText("OK");
        close.setOnClickListener(view -> dismiss());
        content.addView(close);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        setContentView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static String format(String xml) {
        StringBuilder out = new StringBuilder();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            StringBuilder row = null;
            String name = null;
            String text = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // For a START_TAG or END_TAG, getDepth is the element's own depth, and the
                    // root is 1. A new depth-2 element starts with no row, and its first depth-3
                    // child opens one, so a depth-2 element with children never prints its own
                    // name.
                    if (parser.getDepth() == 2) {
                        row = null;
                    } else if (parser.getDepth() == 3 && row == null) {
                        row = new StringBuilder();
                    }
                    name = parser.getName();
                    text = null;
                } else if (event == XmlPullParser.TEXT) {
                    text = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    // Trace: <R><Bal>1,200.00</Bal><T><D>01/01</D><A>500</A></T></R> gives "Bal :
                    // 1,200.00" and then "01/01 | 500". A depth-2 element with no text event at
                    // all, where text is still null, is dropped.
                    if (parser.getDepth() == 2 && row == null && text != null) {
                        out.append(name).append(" : ").append(text).append('\n');
                    } else if (parser.getDepth() == 3 && row != null) {
                        if (row.length() > 0) {
                            row.append(" | ");
                        }
                        row.append(text == null ? "" : text);
                    } else if (parser.getDepth() == 2 && row != null) {
                        out.append(row).append('\n');
                        row = null;
                    }
                    // Each END_TAG consumes the text, so a later closing tag never reuses the
                    // value of the element closed before it.
                    text = null;
                }
            }
        } catch (Exception e) {
            // Malformed XML, or a null statement (the StringReader constructor throws on null),
            // returns the input unchanged, so null comes back as null.
            return xml;
        }
        return out.toString().trim();
    }
}
