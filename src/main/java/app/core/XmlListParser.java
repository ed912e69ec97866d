package app.core;

import by.st.mbank_utils.exceptions.MBNetworkException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Base class, responsible for parsing XML given with InputStream and returns list of objects of specified T class
 * {@code T} must extend {@code XmlEntity} class
 *
 */
public abstract class XmlListParser<T extends XmlEntity> {
    /**
     * File encoding
     */
    public String encoding;
    /**
     * Resolved T class
     */
    public Class<T> itemClass;

    /**
     * Replaced by a new list on every parseStream call.
     */
    public List<T> items;
    public XmlPullParser parser;
    /**
     * Current tag path in XML document
     */
    public String currentTag;
    public String text;
    /**
     * Depth of the previous tag event; updatePath compares it with the current depth to push,
     * replace or pop.
     */
    public int lastDepth;
    public Stack<String> tagStack = new Stack<>();
    /**
     * Full XML path of current tag
     */
    public StringBuilder path = new StringBuilder();
    /**
     * Current parsed object instance
     */
    public T currentItem;
    /**
     * Tag path that represents XML item, that will be mapped
     */
    public String itemTag;
    /**
     * Current attributes of XML tag
     */
    public Map<String, String> attributes = new HashMap<>();
    public ErrorInfo error;
    /**
     * Is parsing finished
     */
    public boolean finished;

    /**
     * Returns tag path that represents mapped object
     */
    public String getItemTag() {
        return itemTag;
    }

    /**
     * Creates parser object
     *
     * @param pItemTag XML tag path which is a root of object, T will map to
     */
    public XmlListParser(String pItemTag) {
        this(pItemTag, "utf-8");
    }

    /**
     * Creates parser instance
     *
     * @param pItemTag  XML tag path which is a root of object
     * @param pEncoding XML file encoding
     */
    public XmlListParser(String pItemTag, String pEncoding) {
        encoding = pEncoding;
        itemTag = pItemTag;
    }

    /**
     * Processing of a new XML tag
     */
    public final void handleStartTag() throws IOException {
        // The path is updated first so that the error check, item creation and onTagStarted all
        // see the path that includes this tag.
        currentTag = updatePath(true);
        // Cleared so text from an earlier element is not attributed to this one. Only the last
        // TEXT event before the end tag is kept.
        text = null;
        attributes.clear();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        // Paths are absolute, so this matches only when Error is the root element.
        if (currentTag.equals("/Error")) {
            error = new ErrorInfo();
        } else if (currentTag.equals(itemTag)) {
            try {
                // The item class needs an accessible no-arg constructor; a failure becomes an
                // IOException that carries only the cause's message.
                currentItem = itemClass.newInstance();
                onItemCreated(currentItem, attributes);
            } catch (Exception e) {
                throw new IOException("Can't create a new object " + e.getMessage());
            }
        } else {
            onTagStarted(currentTag, attributes);
        }
    }

    public void onTagStarted(final String pCurrentTag, final Map<String, String> pAttributes) {
        //do nothing
    }

    public void onItemCreated(final T pCurrentItem, final Map<String, String> pAttributes) {
        //do nothing
    }

    /**
     * Processing of end tag
     *
     * @param pHasEndTag true to stop parsing after the first item
     */
    public final void handleEndTag(final boolean pHasEndTag) {
        currentTag = updatePath(false);
        if (error != null) {
            // While an error element is open, onField and item handling are skipped entirely.
            if (currentTag.equals("/Error/Message/Rus")) {
                error.message = text;
            } else if (currentTag.equals("/Error/Title")) {
                error.title = text;
            } else if (currentTag.equals("/Error/ProcRetCode")) {
                try {
                    error.code = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    // Integer.parseInt(null) also throws, so a missing code is stored as -9999 as
                    // well.
                    error.code = -9999;
                }
            }
        } else {
            // Called for every end tag, including the item tag itself and tags outside any item,
            // where currentItem may be null or the previous item.
            onField(currentItem, currentTag, text, attributes);
            if (currentTag.equals(itemTag)) {
                // In first-only mode, parsing stops at the first completed item and that item is
                // not added to items.
                if (pHasEndTag) {
                    finished = true;
                } else {
                    addItem(currentItem);
                }
            }
        }
    }

    /**
     * Method called on each tag end
     */
    public abstract void onField(T pCurrentItem, String pCurrentTag, String pText,
                                 Map<String, String> pAttributes);

    public void addItem(final T pCurrentItem) {
        items.add(pCurrentItem);
    }

    public final void initParser() throws XmlPullParserException {
        if (itemClass == null) {
            // Resolved from the subclass's type argument, so the subclass must bind T to a
            // concrete class.
            itemClass = GenericTypes.resolveArgument(getClass(), XmlListParser.class, 0);
        }
        if (parser == null) {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            parser = factory.newPullParser();
            // With namespaces off, names keep any prefix as written, and paths must use them that
            // way.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        }
    }

    /**
     * Parses XML data from network response
     */
    public List<T> parse(final InputStream pStream) throws IOException, XmlPullParserException,
            MBNetworkException {
        try {
            parseStream(pStream, false);
        } finally {
            pStream.close();
        }
        return postProcess(items);
    }

    /**
     * Post-processes parsed items; returns them unchanged by default
     */
    public List<T> postProcess(final List<T> pItems) {
        return pItems;
    }

    public final void parseStream(final InputStream pStream, final boolean pFirstOnly)
            throws XmlPullParserException, IOException, MBNetworkException {
        initParser();
        parser.setInput(pStream, encoding);

        // State is reset so one instance can parse several streams in turn.
        currentItem = null;
        items = new ArrayList<>();
        lastDepth = 0;
        tagStack.clear();
        path.delete(0, path.length());
        currentTag = null;
        text = null;
        finished = false;
        // An early stop in first-only mode ends the loop before END_DOCUMENT, so throwIfError is
        // not reached.
        while (!finished) {
            switch (parser.getEventType()) {
                case XmlPullParser.START_TAG:
                    handleStartTag();
                    break;
                case XmlPullParser.TEXT:
                    text = parser.getText();
                    break;
                case XmlPullParser.END_TAG:
                    handleEndTag(pFirstOnly);
                    break;
                case XmlPullParser.END_DOCUMENT:
                    finished = true;
                    throwIfError();
                    break;
                default:
                    break;
            }
            parser.next();
        }
    }

    public final String updatePath(final boolean pIsOpen) {
        if (pIsOpen) {
            // For <a><b/><c/></a>: a gives /a and b gives /a/b; c at the same depth replaces b,
            // giving /a/c; closing a at depth 1 pops c, returning /a.
            if (parser.getDepth() > lastDepth) {
                tagStack.push(parser.getName());
                path.append("/").append(parser.getName());
            } else if (parser.getDepth() == lastDepth) {
                tagStack.pop();
                tagStack.push(parser.getName());
                rebuildPath();
            }
        } else {
            // A closing tag at a shallower depth drops the deeper child, so the returned path is
            // the closing tag's own path.
            if (parser.getDepth() < lastDepth) {
                tagStack.pop();
                rebuildPath();
            }
        }
        lastDepth = parser.getDepth();
        return path.toString();
    }

    public final void rebuildPath() {
        path.delete(0, path.length());
        for (String node : tagStack) {
            path.append("/").append(node);
        }
    }

    /**
     * Fires exception if response is an error
     */
    public final void throwIfError() throws MBNetworkException {
        if (error != null) {
            final int code = error.code;
            final String message = error.message;
            final String title = error.title;
            // Cleared before throwing so a later call does not throw the same error again.
            error = null; // not to throw over and over
            // Appending an empty string turns a null message into the text null.
            throw new MBNetworkException(code, message + "", title);
        }
    }
}
