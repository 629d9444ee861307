import java.awt.Point;
import java.awt.Rectangle;

/**
 * View state.
 */
public class ViewState implements BridgeConstants2, LayoutConstants {
	public SegmentGroup delegate;
	public ViewState parent;
	public ComponentBase node;
	public int caretPosition;
	public Rectangle viewRect;
	public boolean hidden;
	
	/**
	 * Create view state.
	 * @param delegate segment group
	 */
	public ViewState (SegmentGroup delegate) {
		this (delegate, false);	}
	
	/**
	 * Create view state.
	 * @param delegate segment group
	 * @param hidden true for hidden
	 */
	public ViewState (SegmentGroup delegate, boolean hidden) {
		this.delegate = delegate;
		parent = null;
		node = null;
		// Caret position is minus 1 and view rectangle null until a view state is saved.
		caretPosition = -1;
		viewRect = null;
		this.hidden = hidden; }
	
	/**
	 * Check whether delegate is first in segment group.
	 * @return true if first
	 */
	public boolean isFirst () {
		return delegate.isFirst (); }
	
	/**
	 * Check whether delegate is closed and there is no parent.
	 * @return true if closed and root
	 */
	public boolean isRoot () {
		// Root means the delegate is closed and there is no parent; an open delegate is neither
		// root nor nested.
		if (delegate.isClosed ()) {
			if (parent == null) {
				return true;
				}}
		return false; }
	
	/**
	 * Check whether delegate is closed and there is a parent.
	 * @return true if nested
	 */
	public boolean isNested () {
		if (delegate.isClosed ()) {
			if (parent != null) {
				return true;
				}}
		return false; }
	
	/**
	 * Check whether delegate is last in segment group.
	 * @return true if last
	 */
	public boolean isLeaf () {
		return delegate.isLeaf (); }
	
	/**
	 * Check whether the topmost view state's delegate is first.
	 * @return true if first deep
	 */
	public boolean isFirstDeep () {
		// The deep checks walk up the parent chain and test only the topmost state's delegate;
		// this state's own delegate is ignored when a parent exists.
		if (parent == null) {
			return delegate.isFirst (); }
		else {
			return parent.isFirstDeep (); }}
	
	/**
	 * Check whether the topmost view state's delegate is last.
	 * @return true if leaf deep
	 */
	public boolean isLeafDeep () {
		if (parent == null) {
			return delegate.isLeaf (); }
		else {
			return parent.isLeafDeep (); }}
	
	/**
	 * Get owner name of the topmost view state's delegate.
	 * @return owner name
	 */
	public String lastTextDeep () {
		if (parent == null) {
			return delegate.getOwnerName (); }
		else {
			return parent.lastTextDeep (); }}
	
	/**
	 * Delegate index of child.
	 * @param keyNode key node
	 * @param result element
	 * @return index
	 */
	public int indexOfChild (ComponentBase keyNode, Assignment result) {
		return delegate.computeResultCode (keyNode, result); }
	
	/**
	 * Delegate contains child.
	 * @param keyNode key node
	 * @param result element
	 * @return true if contains
	 */
	public boolean containsChild (ComponentBase keyNode, Assignment result) {
		return delegate.sharesGroupWith (keyNode, result); }
	
	/**
	 * Find child in owner rule group.
	 * @param keyNode key node
	 * @param result element
	 * @return group if found
	 */
	public AssessmentGroup findChild (IfRule keyNode, Assignment result) {
		return delegate.findResult (keyNode, result); }
	
	/**
	 * Get selected node info.
	 * @return node info, or null
	 */
	public BidRuleNode getNodeInfo () {
		// With no selected node there is nothing to look up, so null is returned without asking
		// the delegate.
		if (node == null) {
			return null; }
		else {
			return delegate.findItem (node); }}
	
	/**
	 * Save view state.
	 */
	public void saveViewState (EditBlockState editorView) {
		Point pos;
		
		// The caret read first is overwritten below: the saved position becomes the model offset
		// at the top-left of the visible area, so a restore returns to the scroll position, not
		// the caret.
		caretPosition = editorView.textPane.getCaretPosition ();
		viewRect = editorView.scrollPane.getViewport ().getViewRect ();
		pos = new Point (viewRect.x, viewRect.y);
		caretPosition = editorView.textPane.viewToModel2D (pos); }

	/**
	 * Restore view state.
	 */
	public void restoreViewState (EditBlockState editorView) {
		// Restore only copies the values back into the editor state; a caret offset of minus 1 and
		// a null rectangle mean nothing was saved.
		editorView.caretOffset = caretPosition;
		editorView.viewRect = viewRect; }}
