/*
 * Provides a frame base for the application's dialogs. The constructor stores the owner frame,
 * ruleset, expression node, the panel that gets focus back, and the controller, registers the
 * close listener, and builds a content panel holding one innerPanel. innerPanel with innerLayout
 * and innerConstraints, plus the fonts and insets, are protected fields prepared here for
 * subclasses, which size and show the window through showWindow. Subclasses must implement
 * refresh, which setActive and onActivation both call. closeWindow unregisters the listener,
 * releases the owner's picker, disposes the frame, returns focus and, under BridgeGameMain.uiLock,
 * records the open help window.
 */
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

public abstract class BaseDialog extends JFrame implements BridgeConstants2, Clickable, DebugMenuConstants {

	/**
	 * windowCloser is a field initializer, so it already exists when it is registered here, and
	 * buildLayout runs here too, so panels, fonts and insets are ready before any subclass
	 * constructor body runs.
	 */
	public BaseDialog(String d, EditSessionFrame g, Ruleset s, ExpressionNode b, ViewTask m, BidderBase x) {
		super(d);
		
		addWindowListener(windowCloser);

		setIconImage(Resources.appIcon.getImage());

		ownerFrame = g;
		gameState = s;
		view = b;
		focusComponent = m;
		controller = x;
		closingState = 0;
		depthLevel = 0;
		panels = new Vector<IfRule>();
		overlays = new Vector<ComponentBase>();

		if(this instanceof RuleEditorFrame)
			this.addComponentListener(new LocationListener((RuleEditorFrame) this));
		
		buildLayout();
	}
		
	public String toString() {
		// Always returns "not null", whatever the dialog holds.
		String c;

		c = "";
		c+=("not null");

		return c;
	}

	public Vector<IfRule> getPanels() { return panels; }
	public Vector<ComponentBase> getOverlays() { return overlays; }

	protected void showWindow(int w, int h) {
		pack();
		
		// With w of 0 or less the packed size is kept and h is ignored; centering runs after
		// sizing.
		if(w > 0)
			setSize(w, h);
		
		centerOnScreen();
		setVisible(true);
	}

	private void buildLayout() {
		outerLayout = new GridBagLayout();
		outerConstraints = new GridBagConstraints();
		innerLayout = new GridBagLayout();
		innerConstraints = new GridBagConstraints();
		bevelBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED);
		emptyBorder = new EmptyBorder(0, 0, 0, 0);
		gapInsets = new Insets(3, 3, 3, 3);
		titleFont = BridgeGameMain.boldMonoFont16;
		bodyFont = BridgeGameMain.monoFont16;
		smallFont = BridgeGameMain.monoFont12;
		outerInsets = new Insets(7, 7, 4, 7);
		bottomInsets = new Insets(0, 7, 7, 7);
		cellInsets = new Insets(3, 3, 3, 3);
		buttonInsets = new Insets(4, 0, 2, 0);
		sectionInsets = new Insets(0, 0, 3, 0);
		rightInsets = new Insets(0, 0, 0, 2);
		noInsets = new Insets(0, 0, 0, 0);

		contentPanel = new JPanel();
		contentPanel.setLayout(outerLayout);
		contentPanel.setForeground(Colors.dialogForeground);
		contentPanel.setBackground(Colors.dialogBackground);
		getContentPane().add(contentPanel);

		innerPanel = new JPanel();
		innerPanel.setLayout(innerLayout);
		innerPanel.setForeground(Colors.panelForeground);
		innerPanel.setBackground(Colors.panelBackground);
		
		// CommentDialog and NameRequestDialog get no visible border; every other dialog gets the
		// lowered bevel.
		if (this instanceof CommentDialog)
			innerPanel.setBorder(emptyBorder);
		else if (this instanceof NameRequestDialog)
			innerPanel.setBorder(emptyBorder);
		else
			innerPanel.setBorder(bevelBorder);

		outerConstraints.gridx = 0;
		outerConstraints.gridy = 0;
		outerConstraints.gridwidth = 1;
		outerConstraints.gridheight = 1;
		// Full weights with BOTH fill make innerPanel take all spare space in its single cell,
		// inside a 10-pixel margin.
		outerConstraints.weightx = 1.0;
		outerConstraints.weighty = 1.0;
		outerConstraints.anchor = GridBagConstraints.CENTER;
		outerConstraints.fill = GridBagConstraints.BOTH;
		outerConstraints.insets = new Insets(10, 10, 10, 10);
		// The constraints are registered on the layout before the panel is added to contentPanel.
		outerLayout.addLayoutComponent(innerPanel, outerConstraints);
		contentPanel.add(innerPanel);
	}

	private void centerOnScreen() {
		int x, y;

		if(this instanceof RuleEditorFrame) {
			// A RuleEditorFrame takes size and position from the ini settings, each falling back
			// to the current value; the centered fallback uses d, read before setSize. A 1920 by
			// 1080 screen and an 800 by 600 window give x = 560, y = 240.
			Toolkit t = Toolkit.getDefaultToolkit();
			Dimension s = t.getScreenSize();
			Dimension d = getSize();
			setSize(Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowWidth, d.width), Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowHeight, d.height));
			x = (s.width / 2 - d.width / 2);
			y = (s.height / 2 - d.height / 2);
			x = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowX, x);
			y = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowY, y);
		}
		else {
			// Other dialogs are centered over the owner and clamped at 0: an owner at x = 50 that
			// is 600 wide, with an 800-wide dialog, gives 50 + 300 - 400 = -50, so x becomes 0.
			Rectangle r = ownerFrame.getBounds();
			Dimension d = getSize();
			x = r.x + r.width / 2 - d.width / 2;
			if (x < 0) x = 0;
			y = r.y + r.height / 2 - d.height / 2;
			if (y < 0) y = 0;
		}

		setLocation(x, y);
	}

	private void centerOnOwner() {
		// Same centering and clamping as the non-editor branch of centerOnScreen.
		Rectangle r = ownerFrame.getBounds();
		Dimension d = getSize();
		int x = r.x + r.width / 2 - d.width / 2;
		if (x < 0) x = 0;
		int y = r.y + r.height / 2 - d.height / 2;
		if (y < 0) y = 0;
		setLocation(x, y);
	}

	public Ruleset getRuleset() { return gameState; }

	public ExpressionNode getGroup() { return view; }

	public void setPanel(ViewTask u) {
		focusComponent = u;
	}

	/** The panel that opened this dialog and gets the focus back when it closes. */
	public ViewTask getPanel() { return focusComponent; }

	public void focusIfPossible() {
		if (focusComponent != null) {
		}
	}

	public void setActive(boolean f) {
		refresh(f);
	}

	public void onActivation(ChangeVersionButton m) {
		refresh(true);
	}

	/**
	 * setActive passes its flag through and onActivation always passes true.
	 */
	public abstract void refresh(boolean i2);
	
	/**
	 * Empty default hooks that subclasses can override.
	 */
	public void refreshWith(ChoiceButton4 m) { }
	
	public void onPointerMove(Point m) { }
	
	public void onReset() { }
	
	public void setCursorShape(Cursor c) { }

	public void bringToFront() {
		// focusComponent and controller must be non-null here; the view state is captured before
		// the panel is reset.
		focusComponent.captureViewState();
		focusComponent.resetPanel();
		controller.resetHandler();
		ownerFrame.disposePicker();
		// Frame.NORMAL is 0, so the mask always yields NORMAL and restores an iconified or
		// maximized owner.
		ownerFrame.setExtendedState(ownerFrame.getExtendedState() & Frame.NORMAL);
		ownerFrame.toFront();
		ownerFrame.requestFocus();
	}

	public void closeWindow() {
		// The listener is removed and the owner's picker cleared before the frame is disposed.
		removeWindowListener(windowCloser);
		ownerFrame.clearPicker(this);
		super.dispose();
		
		// Restore focus to original location.
		if (focusComponent != null) {
			// Focus is not returned when this is a CardPatternDialog and the owner still has an
			// editor picker.
			if (!(this instanceof CardPatternDialog) || !ownerFrame.hasEditorPicker())
				focusComponent.requestFocus();
		}
		
		// When a bidding-rules window exists, it is recorded under the lock together with this
		// dialog and step 6.
		synchronized(BridgeGameMain.uiLock) {
			if(BridgeGameMain.biddingRules != null) {
				BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
				BridgeGameMain.uiLock.tutorialObject = this;
				BridgeGameMain.uiLock.tutorialStep = 6;
			}
		}
	}
	
	public void onHide() { }

	private void openOrFocusHelp(Label a) {
		// A HelpWindow is created only when none exists and a focus panel is set; an existing one
		// is brought to the front.
		synchronized(BridgeGameMain.messages) {
			if (BridgeGameMain.biddingRules == null) {
				if (focusComponent != null)
					BridgeGameMain.biddingRules = new HelpWindow(-1);
			}
			else BridgeGameMain.biddingRules.toFront();
		}
	}
	
  // Member variables.
	
	public EditSessionFrame ownerFrame;         // My owner.

	protected Ruleset gameState;

	protected ExpressionNode view;

	protected ViewTask focusComponent;      // The component to which the focus should be returned when
	                                             // I am destroyed.

	protected BidderBase controller;           // My controller.

	protected Vector<IfRule> panels;

	protected Vector<ComponentBase> overlays;

	/**
	 * Starts at 0 in the constructor, as does depthLevel.
	 */
	protected int closingState;

	protected int depthLevel;

	protected JPanel contentPanel;
	protected GridBagLayout outerLayout;
	protected GridBagConstraints outerConstraints;
	protected JPanel innerPanel;
	protected GridBagLayout innerLayout;
	protected GridBagConstraints innerConstraints;
	protected SoftBevelBorder bevelBorder;
	protected EmptyBorder emptyBorder;
	protected Insets gapInsets;
	protected Font titleFont;
	protected Font bodyFont;
	protected Font smallFont;
	protected CloseWindowListener windowCloser = new CloseWindowListener(this);

	protected Insets outerInsets;
	protected Insets bottomInsets;
	protected Insets cellInsets;
	protected Insets buttonInsets;
	protected Insets sectionInsets;
	protected Insets rightInsets;
	protected Insets noInsets;

	/**
	 * JFrame is Serializable, so subclasses inherit serialization.
	 */
	public static final long serialVersionUID = 654387676150l;
	
}
