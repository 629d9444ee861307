import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * This class shows a frame to enter a card pattern. A row of labels holds the pattern symbols; clicking one removes it.
 * Below, one row of labels adds specific cards to the pattern, and another row adds cards by their current rank
 * (B=1st, C=2nd, etc.). Only one of the two ways can be used for a pattern at a time.
 */
public class CardPatternDialog
extends BaseDialog
implements BridgeConstants2,
           BridgeStrings,
           BridgeTerms,
           LayoutConstants,
           DisplayListener,
           DebugMenuConstants
{
    
  /**
   * receives the chosen card pattern
   */
  private UnplayedHolding controller2;

  /**
   * model that receives the pattern text
   */
  private TextBlock patternModel;

  /**
   * indicates the method by which a pattern is being selected:
   * 0 = none chosen yet, 1 = specific cards, 2 = relative ranks
   */
  private int selectionMode;
  
// INSTANCE DATA
    
  /**
   * our title panel
   */
  private JPanel titlePanel;
    
  /**
   * our title field
   */
  private StatusLabelPanel titleField;

  /**
   * Thirteen labels hold the pattern; a single space marks an empty slot, and filled slots always
   * sit before empty ones.
   */
  private JPanel patternPanel;
  private JLabel[] patternLabels;

  private JPanel specificCardPanel;
  private JLabel specificCardLabel;
  private JPanel specificCardsPanel;
  private JLabel[] specificCardLabels;

  private JPanel rankPanel;
  private JLabel rankLabel;
  private JPanel rankButtonsPanel;
  private JLabel[] rankButtonLabels;

  /**
   * set the final choice for this card pattern
   */
  private ChangeVersionButton setPatternButton;
  
  /**
   * cancel the picker for this card pattern
   */
  private CancelButton cancelButton;


// SETTINGS

    public static final long serialVersionUID = 56346875605L;

/**
 * Create a card pattern picker dialog.
 *
 * @param p the parent frame that invoked this dialog
 * @param f the ruleset
 * @param controller the holding that receives the chosen pattern
 * @param sview the view task
 * @param eng the instance of the engine
 * @param take the model that receives the pattern text
 */
    public CardPatternDialog(EditSessionFrame p, Ruleset f, UnplayedHolding controller, 
                             ViewTask sview, BidderBase eng, TextBlock take) 
    {
        super("", p, f, null, sview, eng);
        this.controller2 = controller;
        patternModel = take;
        selectionMode = 0;
        setTitle("Select a card pattern");
        buildLayout();
        showWindow(0, 0);
    } // constructor

/**
 * Build the picker's components: the title, the pattern labels, the rows of specific card and rank labels with
 * mouse listeners attached, and the set and cancel buttons.
 */
    private void buildLayout() 
    {
    	// title preamble panel
        //========================================================================================
        this.titlePanel = new JPanel();
        this.titlePanel.setLayout(new BorderLayout());
        this.innerConstraints.gridx = 0;
        this.innerConstraints.gridy = 0;
        this.innerConstraints.gridwidth = 2;
        this.innerConstraints.gridheight = 1;
        this.innerConstraints.weightx = 1.0;
        this.innerConstraints.weighty = 0.0;
        this.innerConstraints.anchor = GridBagConstraints.CENTER;
        this.innerConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.innerConstraints.insets = new Insets(0, 0, 0, 0);
        this.innerLayout.addLayoutComponent(this.titlePanel, this.innerConstraints);
        this.innerPanel.add(this.titlePanel);
        
         // add the title and status fields into its own status panel
        //========================================================================================
        this.titleField = new StatusLabelPanel("Select card pattern", false);
        this.titlePanel.add(this.titleField);
    
        this.patternPanel = new JPanel();
        this.patternPanel.setBackground(Colors.backgroundColor);
        // Every pattern label carries a listener for group 0 with its slot position, which
        // onLabelClicked uses to remove that symbol.
        this.patternLabels = new JLabel[13];
        for (int i = 0; i < 13; i++)
        {
            this.patternLabels[i] = new JLabel(" ");
            this.patternLabels[i].setFont(BridgeGameMain.monoFont12);
            this.patternLabels[i].setForeground(Colors.textColor);
            this.patternLabels[i].setBackground(Colors.backgroundColor);
            this.patternLabels[i].addMouseListener(new CardClickListener(this,
                0, i));
            this.patternPanel.add(this.patternLabels[i]);
        }

        this.specificCardPanel = new JPanel();
        this.specificCardPanel.setBackground(Colors.backgroundColor);
        this.specificCardLabel = new JLabel("By specific card:");
        this.specificCardPanel.add(this.specificCardLabel);

        this.specificCardsPanel = new JPanel();
        this.specificCardsPanel.setBackground(Colors.backgroundColor);
        // The specific card row has one label per character of this string, and its listeners
        // report group 1.
        this.specificCardLabels = new JLabel["AKQJT98765432XHS".length()];
        for (int i = 0; i < "AKQJT98765432XHS".length(); i++)
        {
            this.specificCardLabels[i] = new JLabel("AKQJT98765432XHS".substring(i,
                i + 1));
            this.specificCardLabels[i].setFont(BridgeGameMain.monoFont12);
            this.specificCardLabels[i].setForeground(Colors.textColor);
            this.specificCardLabels[i].setBackground(Colors.backgroundColor);
            this.specificCardLabels[i].addMouseListener(new CardClickListener(this,
                1, i));
            this.specificCardsPanel.add(this.specificCardLabels[i]);
        }

        this.rankPanel = new JPanel();
        this.rankPanel.setBackground(Colors.backgroundColor);
        this.rankLabel = new JLabel("By current rank: (B=1st, C=2nd, etc.)");
        this.rankPanel.add(this.rankLabel);

        this.rankButtonsPanel = new JPanel();
        this.rankButtonsPanel.setBackground(Colors.backgroundColor);
        // The rank row has one label per character of this string, and its listeners report group
        // 2.
        this.rankButtonLabels = new JLabel["BCDEFGLMNOPYZX".length()];
        for (int i = 0; i < "BCDEFGLMNOPYZX".length(); i++)
        {
            this.rankButtonLabels[i] = new JLabel("BCDEFGLMNOPYZX".substring(i,
                i + 1));
            this.rankButtonLabels[i].setFont(BridgeGameMain.monoFont12);
            this.rankButtonLabels[i].setForeground(Colors.textColor);
            this.rankButtonLabels[i].setBackground(Colors.backgroundColor);
            this.rankButtonLabels[i].addMouseListener(new CardClickListener(this,
                2, i));
            this.rankButtonsPanel.add(this.rankButtonLabels[i]);
        }

        // place the panels in the grid
        //========================================================================================
        this.innerConstraints.gridx = 0;
        this.innerConstraints.gridy = 1;
        this.innerConstraints.gridwidth = 2;
        this.innerConstraints.gridheight = 1;
        this.innerConstraints.weightx = 1;
        this.innerConstraints.weighty = 10;
        this.innerConstraints.anchor = GridBagConstraints.WEST;
        this.innerConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.innerLayout.addLayoutComponent(this.patternPanel,
            this.innerConstraints);
        this.innerPanel.add(this.patternPanel);

        this.innerConstraints.gridx = 0;
        this.innerConstraints.gridy = 2;
        this.innerConstraints.gridwidth = 2;
        this.innerConstraints.gridheight = 1;
        this.innerConstraints.weightx = 1;
        this.innerConstraints.weighty = 1;
        this.innerConstraints.anchor = GridBagConstraints.SOUTHWEST;
        this.innerConstraints.fill = GridBagConstraints.NONE;
        this.innerLayout.addLayoutComponent(this.specificCardPanel,
            this.innerConstraints);
        this.innerPanel.add(this.specificCardPanel);

        this.innerConstraints.gridx = 0;
        this.innerConstraints.gridy = 3;
        this.innerConstraints.gridwidth = 2;
        this.innerConstraints.gridheight = 1;
        this.innerConstraints.weightx = 1;
        this.innerConstraints.weighty = 10;
        this.innerConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.innerConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.innerLayout.addLayoutComponent(this.specificCardsPanel,
            this.innerConstraints);
        this.innerPanel.add(this.specificCardsPanel);

        this.innerConstraints.gridx = 0;
        this.innerConstraints.gridy = 4;
        this.innerConstraints.gridwidth = 2;
        this.innerConstraints.gridheight = 1;
        this.innerConstraints.weightx = 1;
        this.innerConstraints.weighty = 1;
        this.innerConstraints.anchor = GridBagConstraints.SOUTHWEST;
        this.innerConstraints.fill = GridBagConstraints.NONE;
        this.innerLayout.addLayoutComponent(this.rankPanel,
            this.innerConstraints);
        this.innerPanel.add(this.rankPanel);

        this.innerConstraints.gridx = 0;
        this.innerConstraints.gridy = 5;
        this.innerConstraints.gridwidth = 2;
        this.innerConstraints.gridheight = 1;
        this.innerConstraints.weightx = 1;
        this.innerConstraints.weighty = 10;
        this.innerConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.innerConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.innerLayout.addLayoutComponent(this.rankButtonsPanel,
            this.innerConstraints);
        this.innerPanel.add(this.rankButtonsPanel);

        // add set pattern button
        //========================================================================================
        this.setPatternButton = new ChangeVersionButton(this, " Set pattern ");
        // The button starts disabled; refresh enables it once the pattern holds at least one
        // symbol.
        this.setPatternButton.setEnabled(false);
        this.innerConstraints.gridx = 0;
        this.innerConstraints.gridy = 6;
        this.innerConstraints.gridwidth = 1;
        this.innerConstraints.gridheight = 1;
        this.innerConstraints.weightx = 1;
        this.innerConstraints.weighty = 1;
        this.innerConstraints.anchor = GridBagConstraints.EAST;
        this.innerConstraints.fill = GridBagConstraints.NONE;
        this.innerConstraints.insets = gapInsets;
        this.innerLayout.addLayoutComponent(this.setPatternButton,
            this.innerConstraints);
        this.innerPanel.add(this.setPatternButton);
    
        // add CANCEL button
        //========================================================================================
        this.cancelButton = new CancelButton(this);
        this.innerConstraints.gridx = 1;
        this.innerConstraints.gridy = 6;
        this.innerConstraints.gridwidth = 1;
        this.innerConstraints.gridheight = 1;
        this.innerConstraints.weightx = 1;
        this.innerConstraints.weighty = 1;
        this.innerConstraints.anchor = GridBagConstraints.WEST;
        this.innerConstraints.fill = GridBagConstraints.NONE;
        this.innerConstraints.insets = gapInsets;
        this.innerLayout.addLayoutComponent(this.cancelButton,
            this.innerConstraints);
        this.innerPanel.add(this.cancelButton);

    } // buildLayout

/**
 * Handle a mouse click on one of the labels.
 * 
 * @param labelGroup the clicked row: 0 = pattern, 1 = specific cards, 2 = ranks
 * @param labelIndex the position of the clicked label in its row
 */
    public void onLabelClicked(int labelGroup, int labelIndex) 
    {
        // Any group other than 0 or 1 is treated as a rank click.
        if (labelGroup == 0) 
        {
            removeCardAt(labelIndex);
        }
        else if (labelGroup == 1) 
        {
            selectSpecificCard(labelIndex);
        }
        else 
        {
            selectRank(labelIndex);
        }
    } // onLabelClicked

    /**
     * Remove a label at the specified index from the pattern label set and enable that specified symbol for another selection.
     */
    private void removeCardAt(int targetIndex) 
    {
        String symbol = this.patternLabels[targetIndex].getText();
        // The removed symbol is re-enabled only in the row for the current mode; mode 0 falls into
        // the rank branch.
        if (this.selectionMode == 1) 
        {
            // Only the first 13 labels are searched, so in the specific card row X, H and S are
            // never re-enabled here; they are never disabled singly anyway.
            for (int i = 0; i < 13; i++) 
            {
                if (this.specificCardLabels[i].getText().equals(symbol)) 
                {
                    this.specificCardLabels[i].setEnabled(true);
                    break;
                }
            }
        }
        else 
        { // relative ranks mode
            for (int i = 0; i < 13; i++) 
            {
                if (this.rankButtonLabels[i].getText().equals(symbol)) 
                {
                    this.rankButtonLabels[i].setEnabled(true);
                    break;
                }
            }
        }

        // shift pattern contents left
        for (int i = targetIndex; i < 12; i++) 
        {
            this.patternLabels[i].setText(this.patternLabels[i + 1].getText());
        }
        this.patternLabels[12].setText(" ");
        // Once the pattern is empty, both rows are re-enabled and the mode returns to 0 so either
        // way of choosing can be used again.
        if (this.patternLabels[0].getText().equals(" ")) 
        {
            enableLabels(this.rankButtonLabels);
            enableLabels(this.specificCardLabels);
            this.selectionMode = 0;
        }
    } // removeCardAt

    /**
     * Add a specific card character to the pattern label set and disable that specified symbol from another selection.
     */
    private void selectSpecificCard(int targetIndex) 
    {
      // Clicks in this row are ignored while the pattern is being built by rank.
      if (this.selectionMode == 2) 
        {
            return;
        }
        
        String cardKey = this.specificCardLabels[targetIndex].getText();
        // X, H and S stay enabled so they can be added more than once.
        if (!cardKey.equals("X") && !cardKey.equals("H")
            && !cardKey.equals("S")) 
        {
            this.specificCardLabels[targetIndex].setEnabled(false);
        }
        
        String typeKey = "AKQJT98765432XHS";
        // The first symbol fixes the mode and locks out the other row.
        if (this.selectionMode == 0) 
        {
            disableLabels(this.rankButtonLabels);
            this.selectionMode = 1;
        }
        
        addSymbol(cardKey, typeKey);
    } // selectSpecificCard

    /**
     * Add a rank character to the pattern label set and disable that specified symbol from another selection.
     */
    private void selectRank(int targetIndex) 
    {
        if (this.selectionMode == 1) 
        {
            return;
        }
        String cardKey = this.rankButtonLabels[targetIndex].getText();
        if (!cardKey.equals("X")) 
        {
            this.rankButtonLabels[targetIndex].setEnabled(false);
        }

        String typeKey = "BCDEFGLMNOPYZX";

        if (this.selectionMode == 0) 
        {
            disableLabels(this.specificCardLabels);
            this.selectionMode = 2;
        }
        
        addSymbol(cardKey, typeKey);
    } // selectRank

  /**
   * Append the symbols X, H and S to the pattern; sort any other symbol into its position.
   * @param cardKey
   * the card symbol for inclusion
   * @param typeKey
   * the card type symbol series
   */
    private void addSymbol(String cardKey, String typeKey)
    {
      // X, H and S are appended in click order; all other symbols are kept sorted by their
      // position in typeKey.
      if (cardKey.equals("X") || cardKey.equals("H")
          || cardKey.equals("S"))
      {
          appendToPattern(cardKey, typeKey);
      }
      else
      {
          insertSorted(cardKey, typeKey);
      }
    }
    
  /**
   * Add a symbol to the first free label in the pattern
   * @param cardKey
   * the card symbol for inclusion
   * @param typeKey
   * the card type symbol series
   */
    private void appendToPattern(String cardKey, String typeKey)
    {
        // When all 13 slots are filled, the symbol is dropped silently.
        for (int i = 0; i < 13; i++) 
        {
            if (this.patternLabels[i].getText().equals(" ")) 
            {
                this.patternLabels[i].setText(cardKey);
                break;
            }
        } 
    }

  /**
   * Sort the symbol into its sequential position, shifting the pattern labels forward as needed.
   * @param cardKey
   * the card symbol for inclusion
   * @param typeKey
   * the card type symbol series
   */
    private void insertSorted(String cardKey, String typeKey)
    {
        // The search stops at the first empty slot, so only filled slots are checked; a symbol
        // already present is not added again.
        for (int i = 0; i < 13; i++) 
        {
            String testKey = this.patternLabels[i].getText();
            if (testKey.equals(" ")) 
            {
                break;
            }
            if (testKey.equals(cardKey)) 
            {
                return;
            }
        } // skip symbols that are already in the pattern

        // Position in typeKey sets the sort order, so A comes before K and B before C.
        int targetIndex = typeKey.indexOf(cardKey);
        
        for (int i = 0; i < 13; i++) 
        {
            String testKey = this.patternLabels[i].getText();
            if (testKey.equals(" ")) 
            {
                this.patternLabels[i].setText(cardKey);
                break;
            }
            // X, H and S slots are stepped over and keep their places while sorted symbols shift
            // around them.
            if (testKey.equals("X") || testKey.equals("H") || testKey.equals("S")) 
            { /* do nothing */
            }
            else if (typeKey.indexOf(testKey) > targetIndex) 
            {
                // The new symbol takes this slot and the displaced one is carried forward, so with
                // A and Q present, adding K gives A K Q.
                this.patternLabels[i].setText(cardKey);
                cardKey = testKey;
                targetIndex = typeKey.indexOf(cardKey);
            }
        } // move cards to insert card character
    } // insertSorted

  /**
   * enable all labels in the supplied label set
   */
    private void enableLabels(JLabel[] buttonPanel) 
    {
        for (int i = 0; i < buttonPanel.length; i++) 
        {
            buttonPanel[i].setEnabled(true);
        }
    } // enableLabels

    /**
     * disable all labels in the supplied label set
     */
    private void disableLabels(JLabel[] buttonPanel) 
    {
        for (int i = 0; i < buttonPanel.length; i++) 
        {
            buttonPanel[i].setEnabled(false);
        }
    } // disableLabels

/**
 * Collect the pattern text from the pattern labels. When ready and a pattern exists, hand it to the controller and
 * close the picker. Otherwise show the prompt and update the set pattern button's state.
 */
    @Override
    public void refresh(boolean ready) 
    {
        // collect the pattern text
        //====================================================================================
        String text = "";
        // Empty slots add spaces, which trim removes, so an empty pattern gives an empty string.
        for (int i = 0; i < 13; i++) 
        {
            text += this.patternLabels[i].getText();
        }
        text = text.trim();

        // paint our screen as appropriate
        //====================================================================================
        String labelText = null;
        if (text.length() == 0) 
        {
            labelText = "Select card pattern";
        }
        
        // The pattern is handed over and the picker closed only when the caller signals ready and
        // the pattern holds at least one symbol.
        if (ready && (labelText == null)) 
        {
            this.patternModel.changeText = text;
            this.controller2.applyChoice(this.gameState, this.ownerFrame, this.patternModel);
            this.ownerFrame.onPickerClosed(this);            
        }
        else 
        {
            UiRestorer uiRefresh;
            if (labelText == null) 
            {
                labelText = "Select card pattern";
                // A non-empty pattern enables the set button through UiRestorer, and an empty one
                // disables it; its argument position appears to choose which.
                if (text.length() == 0) 
                {
                    uiRefresh = new UiRestorer(this, null, null,
                    this.setPatternButton);
                }
                else 
                {
                uiRefresh = new UiRestorer(this, null, this.setPatternButton, null);
                }
            }
            else 
            {
                uiRefresh = new UiRestorer(this, null, null, this.setPatternButton);
            }
            
            this.titleField.messageLabel.setText(labelText);
            try 
            {
                // The UI update runs on the event thread and this call waits for it; any exception
                // from it is ignored.
                SwingUtilities.invokeAndWait(uiRefresh);
            }
            catch (Exception ivx) 
            {}
        }
    } // refresh

/**
 * Close the picker window.
 */
    @Override
    public void closeWindow() 
    {
        super.closeWindow();
    } // closeWindow

} // class CardPatternDialog
