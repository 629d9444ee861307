/*
 * Lets the user edit and pick the bid sequence used when showing deals, kept as element 0 of
 * BridgeGameMain.iniSettings.sequences. setText rebuilds a list of TextBlock runs from that entry
 * and the showSelectionSequence setting, then queues it for display. handleClick maps a click on
 * the pane back to one of those runs. It then toggles an option, switches the show setting, closes
 * the dialog or opens a menu through showPopup. A menu's answer returns through makeCall, which
 * adds, deletes, selects or edits a sequence and rebuilds the text. update closes the dialog and
 * reports back to the owner through showHand.
 */
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultCaret;

public class BidSequenceDialog extends JDialog
    implements BridgeConstants2,BridgeBidConstants,LayoutConstants,TrickPlayer,BidListView,
        DebugMenuConstants {

    public static final long serialVersionUID = 8795455875168L;

    /**
     * Receives makeCall when the window is closing, and showHand when the dialog is disposed.
     */
    private DealsMenuHandler owner;
    private ShowDealsPanel settings;
    /**
     * Runs currently shown in the pane. setText refills this vector in place and handleClick
     * hit-tests clicks against it, so both work on the same object.
     */
    private Vector<TextBlock> elements;
    private JPanel contentPanel;
    public JTextPane textPane;
    private JScrollPane scrollPane;
    private JScrollBar verticalScrollBar;
    private JScrollBar horizontalScrollBar;
    private PanePointerHandler mouseHandler;
    private GridBagLayout layout;
    private GridBagConstraints constraints;
    private Insets insets;
    private SoftBevelBorder border;
    private Font textFont;
    private Font boldFont;
    /**
     * The open menu, or null. showPopup closes any previous menu first, so at most one is held;
     * showHand, makeCall and reset clear it.
     */
    private BidListView popup;

    public BidSequenceDialog(Frame parent,DealsMenuHandler owner,ShowDealsPanel settings,
            int width,int height,int screenX,int screenY) {

        super(parent,"Set Bid Sequence");
        this.owner=owner;
        this.settings=settings;
        elements=new Vector<TextBlock>();

        // initComponents must run before setText, which hands textPane to the updater.
        initComponents();
        setText(elements);

        // pack lays out the components, then setSize replaces the packed size with the requested
        // one.
        pack();
        setSize(width,height);
        setLocation(screenX,screenY);
        setVisible(true);

        textPane.requestFocus();
    }

    private void initComponents() {
        layout=new GridBagLayout();
        constraints=new GridBagConstraints();
        insets=new Insets(4,4,4,4);
        border=new SoftBevelBorder(SoftBevelBorder.LOWERED);
        textFont=BridgeGameMain.boldMonoFont14;
        boldFont=BridgeGameMain.monoFont12;
        contentPanel=new JPanel();
        contentPanel.setForeground(Colors.PANEL_FOREGROUND);
        contentPanel.setBackground(Colors.PANEL_BACKGROUND);
        contentPanel.setBorder(border);
        contentPanel.setLayout(layout);
        getContentPane().add(contentPanel);
        textPane=new JTextPane();
        mouseHandler=new PanePointerHandler(this,textPane);
        textPane.addMouseListener(mouseHandler);
        textPane.setEditable(false);
        textPane.setFont(boldFont);
        textPane.setForeground(Colors.TEXT_FOREGROUND);
        textPane.setBackground(Colors.TEXT_BACKGROUND);
        // A hidden caret with NEVER_UPDATE keeps document replacements from moving the caret and
        // scrolling the view back to it.
        textPane.getCaret().setVisible(false);
        ((DefaultCaret)textPane.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
        textPane.setFocusable(false);
        scrollPane=new JScrollPane();
        verticalScrollBar=scrollPane.getVerticalScrollBar();
        horizontalScrollBar=scrollPane.getHorizontalScrollBar();
        scrollPane.getViewport().setView(textPane);
        constraints.gridx=0;
        constraints.gridy=0;
        constraints.gridwidth=1;
        constraints.gridheight=1;
        constraints.weightx=100.0;
        constraints.weighty=100.0;
        constraints.anchor=GridBagConstraints.WEST;
        // One grid cell with nonzero weights and fill BOTH makes the scroll pane take all of the
        // panel's space.
        constraints.fill=GridBagConstraints.BOTH;
        constraints.insets=insets;
        layout.addLayoutComponent(scrollPane,constraints);
        contentPanel.add(scrollPane);
    }

    /**********************************************************/
    /* update text                                            */
    /**********************************************************/

    @Override
    public void setText(Vector<TextBlock> elements) {

        // Clears and refills the given vector. addBidCall appends to the elements field, so
        // callers pass that field for the bid blocks to land between the other runs.
        elements.clear();

        // line 1
        elements.addElement(new TextBlock(20480,0));

        // line 2
        elements.addElement(new TextBlock("\n"));
        elements.addElement(new TextBlock("  "));
        elements.addElement(new TextBlock(1,"Bid sequence:",84));
        elements.addElement(new TextBlock(" "));

        int optionStatus;
        TaggedText bidSequence;

        try {
            // An empty list throws here and leaves bidSequence null. The bid line then stays empty
            // and later lines use the no-sequence values.
            bidSequence=BridgeGameMain.iniSettings.sequences.elementAt(0);
        } catch (Exception exception) {
            bidSequence=null;
        }

        if (bidSequence!=null) {
            // Words are 1-based, and odd positions get validFlag true. For "1C P 1H", words 1 and
            // 3 use statuses 0 and 1, while word 2 uses 8 for both.
            for (int index=1;index<=TextUtils.wordCount(bidSequence.note);index++) {
                addBidCall(TextUtils.getWord(bidSequence.note,index),index,index%2==1);
                elements.addElement(new TextBlock(" "));
            }
        }

        // line 3
        elements.addElement(new TextBlock("\n"));
        elements.addElement(new TextBlock(81920,0));
        // The status is 84 when a sequence exists and 88 otherwise; both toggle lines below use
        // it.
        if (bidSequence!=null) optionStatus=84;
        else                   optionStatus=88;

        // line 4
        elements.addElement(new TextBlock("\n"));
        elements.addElement(new TextBlock(" "));
        // With no sequence, both toggle lines show their first wording; handleClick cases 3 and 4
        // flip the flags tested here.
        if (bidSequence==null || bidSequence.firstFlag)
            elements.addElement(new TextBlock(3,
                "Start with opening bid",optionStatus));
        else            
            elements.addElement(new TextBlock(3,
                "Start anywhere in the bidding",optionStatus));

        // line 5
        elements.addElement(new TextBlock("\n"));
        elements.addElement(new TextBlock(" "));
        if (bidSequence==null || bidSequence.secondFlag)
            elements.addElement(new TextBlock(4,
                "Ignore opening passes",optionStatus));
        else
            elements.addElement(new TextBlock(4,
                "Match opening passes",optionStatus));

        // line 6
        elements.addElement(new TextBlock("\n\n"));
        elements.addElement(new TextBlock(" "));
        // This line gets 84 when showSelectionSequence is set and 88 otherwise; handleClick cases
        // 5 and 6 change that setting.
        if (BridgeGameMain.iniSettings.showSelectionSequence)
            elements.addElement(new TextBlock(5,
                "Show all deals",84));
        else            
            elements.addElement(new TextBlock(5,
                "Show all deals",88));

        // line 7
        elements.addElement(new TextBlock("\n"));
        elements.addElement(new TextBlock(" "));
        // The status depends only on whether any sequence exists, matching the guard in
        // handleClick case 6.
        if (BridgeGameMain.iniSettings.sequences.size()>0)
            elements.addElement(new TextBlock(6,
                "Show deals with this bid sequence",84));
        else            
            elements.addElement(new TextBlock(6,
                "Show deals with this bid sequence",88));

        // line 8
        elements.addElement(new TextBlock("\n\n"));
        elements.addElement(new TextBlock(" "));
        elements.addElement(new TextBlock(7,"Quit",84));

        // update text pane
        TextPaneUtil.updateOffsets(elements);
        // A separate vector is queued, so clearing elements on the next rebuild leaves the list
        // held by the pending updater intact.
        Vector<TextBlock> formatElements=new Vector<TextBlock>();
        for (int index=0;index<elements.size();index++)
            formatElements.addElement(elements.elementAt(index));
        TextPaneUpdater updater=new TextPaneUpdater(textPane,formatElements,"bid sequence text");
        // setText itself does not touch the pane. It adds the updater to uiLock.queuedTasks while
        // holding that lock.
        synchronized (BridgeGameMain.uiLock) {BridgeGameMain.uiLock.queuedTasks.addElement(updater);}
    }

    /**
     * Appends the blocks for one word of the note to the elements field. bidNumber is the word's
     * 1-based position and is given to every block the word produces.
     */
    private void addBidCall(String bid,int bidNumber,boolean validFlag) {

        int bidStatus;
        int suitStatus;

        // validFlag picks the status pair: 0 for the level and 1 for the suit symbol, or 8 for
        // both.
        if (validFlag) {
            bidStatus=0;
            suitStatus=1;
        } else {
            bidStatus=8;
            suitStatus=8;
        }

        // Pass, double, redouble and the ? placeholder match case-insensitively and show as one
        // block each.
        if (bid.equalsIgnoreCase("?"))
            elements.addElement(new TextBlock(2,bidNumber,"?",bidStatus));
        else if (bid.equalsIgnoreCase("P"))
            elements.addElement(new TextBlock(2,bidNumber,"P",bidStatus));
        else if (bid.equalsIgnoreCase("D"))
            elements.addElement(new TextBlock(2,bidNumber,"Dbl",bidStatus));
        else if (bid.equalsIgnoreCase("R"))
            elements.addElement(new TextBlock(2,bidNumber,"Rdbl",bidStatus));
        else {
            String digit;
            int suitIndex;
            // Any other word is a level character followed by a suit letter. The letter's index in
            // SUIT_LETTERS_WITH_NT picks the symbol, index 4 shows Nt, and a letter not found adds
            // no block for the word.
            digit=bid.substring(0,1);
            suitIndex=TextUtils.indexOfIgnoreCase(bid.substring(1).toUpperCase(),SUIT_LETTERS_WITH_NT);
            switch (suitIndex) {
            case 0:
                elements.addElement(new TextBlock(2,bidNumber,digit,bidStatus));
                elements.addElement(new TextBlock(2,bidNumber,SUIT_SYMBOLS_UNICODE[0],bidStatus));
                break;
            case 1:
                elements.addElement(new TextBlock(2,bidNumber,digit,bidStatus));
                // Only suit indexes 1 and 2 use suitStatus for the symbol; 0, 3 and Nt keep
                // bidStatus.
                elements.addElement(new TextBlock(2,bidNumber,SUIT_SYMBOLS_UNICODE[1],suitStatus));
                break;
            case 2:
                elements.addElement(new TextBlock(2,bidNumber,digit,bidStatus));
                elements.addElement(new TextBlock(2,bidNumber,SUIT_SYMBOLS_UNICODE[2],suitStatus));
                break;
            case 3:
                elements.addElement(new TextBlock(2,bidNumber,digit,bidStatus));
                elements.addElement(new TextBlock(2,bidNumber,SUIT_SYMBOLS_UNICODE[3],bidStatus));
                break;
            case 4:
                elements.addElement(new TextBlock(2,bidNumber,digit,bidStatus));
                elements.addElement(new TextBlock(2,bidNumber,"Nt",bidStatus));
                break;
            }
        }
    }

    /**********************************************************/
    /* control buttons                                        */
    /**********************************************************/

    public void handleClick(Point position,boolean simpleFlag) {

        TextBlock textBlock;

        // find clicked object
        if ((textBlock=TextPaneUtil.findRunAt(textPane,position,elements))==null) return;

        // perform action
        switch (textBlock.subject) {
        case -1:
            break;
        case 1:
            showSequenceMenu(textBlock,position);
            break;
        case 2:
            showBidMenu(textBlock,position);
            break;
        case 3:
            // Cases 3 and 4 change the current sequence, then rebuild the text so the wording
            // flips.
            toggleStartAnywhere();
            setText(elements);
            break;
        case 4:
            toggleMatchPasses();
            setText(elements);
            break;
        case 5:
            // Both show options do nothing when there is no sequence. With simpleFlag false,
            // update() closes the dialog after the setting changes.
            if (BridgeGameMain.iniSettings.sequences.size()>0) {
                BridgeGameMain.iniSettings.showSelectionSequence=false;
                if (!simpleFlag) update();
                setText(elements);
            }
            break;
        case 6:
            if (BridgeGameMain.iniSettings.sequences.size()>0) {
                BridgeGameMain.iniSettings.showSelectionSequence=true;
                if (!simpleFlag) update();
                setText(elements);
            }
            break;
        case 7:
            // Quit closes the dialog without changing any setting.
            update();
            break;
        default:
            // Unknown subjects are reported only in debug mode.
            if (BridgeGameMain.debugMode)
                System.out.println("Unknown popbidseq action: "+textBlock.subject);
        }
    }

    private void toggleStartAnywhere() {

        TaggedText bidSequence;

        try {
            // Only the current sequence (element 0) is toggled; when there is none, nothing
            // changes.
            bidSequence=BridgeGameMain.iniSettings.sequences.elementAt(0);
        } catch (Exception exception) {
            return;
        }
        if (bidSequence.firstFlag) bidSequence.firstFlag=false;
        else                       bidSequence.firstFlag=true;
    }

    private void toggleMatchPasses() {

        TaggedText bidSequence;

        try {
            // Same pattern as toggleStartAnywhere, for secondFlag.
            bidSequence=BridgeGameMain.iniSettings.sequences.elementAt(0);
        } catch (Exception exception) {
            return;
        }
        if (bidSequence.secondFlag) bidSequence.secondFlag=false;
        else                        bidSequence.secondFlag=true;
    }

    private void showSequenceMenu(TextBlock textBlock,Point position) {

        String[] optionString;
        int index;

        // sequence menu
        optionString=new String[BridgeGameMain.iniSettings.sequences.size()==0?1:
            BridgeGameMain.iniSettings.sequences.size()+2];
        for (index=0;index<BridgeGameMain.iniSettings.sequences.size();index++)
            optionString[index]=BridgeGameMain.iniSettings.sequences.elementAt(index).note;
        // The loop leaves index at the sequence count, so "add new sequence" follows the notes.
        optionString[index++]="add new sequence";
        if (BridgeGameMain.iniSettings.sequences.size()>0)
            optionString[index++]="delete current sequence";

        // show menu
        showPopup(textBlock,position,optionString,null);
    }

    /**
     * Builds the icon menu for one word of the current sequence. It offers ?, plus pass, double
     * and redouble where allowed, then every bid rank strictly above the highest earlier bid and
     * strictly below the lowest later bid. The names go into textBlock.choices so replaceBid can
     * map the chosen index back to a word.
     */
    private void showBidMenu(TextBlock textBlock,Point position) {

        TaggedText bidSequence;
        int index,bidRank;
        int iconOffset,iconCount;
        ImageIcon[] icons;
        String[] names;
        int bidPosition,sequenceEnd;
        boolean passesFound,fourPasses,gapOption;
        boolean unknownOption,passOption,doubleOption,redoubleOption;
        int passCount,bidIndex,lastIndex,passIndex;

        // find bid sequence
        try {bidSequence=BridgeGameMain.iniSettings.sequences.elementAt(0);}
        catch (Exception exception) {return;}
        // By default only ? and pass are offered; the rules below switch double and redouble on.
        passesFound=false; fourPasses=false; gapOption=false;
        unknownOption=true; passOption=true; doubleOption=false; redoubleOption=false;
        // subject2 is used as the 1-based word position of the clicked bid in the note.
        bidPosition=textBlock.subject2;
        lastIndex=-1; passIndex=-1; bidIndex=-1;
        // sequenceEnd is the exclusive upper rank of offered bids; by default it covers every bid
        // icon.
        sequenceEnd=Resources.bidIcons.length;

        // find closing passes
        for (index=1,passCount=0;index<=TextUtils.wordCount(bidSequence.note);index++) {
            if (TextUtils.getWord(bidSequence.note,index).equals("P")) {
                if (++passCount==3) {
                    passesFound=true;
                    passIndex=index;
                    if (index<TextUtils.wordCount(bidSequence.note) &&
                            TextUtils.getWord(bidSequence.note,index+1).equals("P"))
                        {fourPasses=true; passIndex++;}
                    break;
                }
            } else {
                passCount=0;
                passIndex=-1;
            }
        }

        // An all-pass note skips every rule, so bidIndex stays -1 and ?, pass and all ranks are
        // offered.
        if (!bidSequence.note.equals("P P P P")) {

            // find minimum bid
            for (index=bidPosition-1;index>0;index--) {
                String val=TextUtils.getWord(bidSequence.note,index);
                int match=TextUtils.indexOfIgnoreCase(val,passDoubleRedoubleUnknown);
                if (match==-1) {
                    bidRank=TextUtils.indexOfIgnoreCase(val,bidNamesAscending);
                    if (bidRank!=-1 && bidRank>bidIndex)
                        {bidIndex=bidRank; lastIndex=index;}
                } else if (match==1 || match==2) lastIndex=index;
            }

            // find maximum bid
            for (index=bidPosition+1;index<=TextUtils.wordCount(bidSequence.note);index++) {
                String val=TextUtils.getWord(bidSequence.note,index);
                int match=TextUtils.indexOfIgnoreCase(val,passDoubleRedoubleUnknown);
                if (match==-1) {
                    bidRank=TextUtils.indexOfIgnoreCase(val,bidNamesAscending);
                    if (bidRank!=-1 && bidRank<sequenceEnd)
                        {sequenceEnd=bidRank; lastIndex=index;}
                } else if (match==1 || match==2) lastIndex=index;
            }
            // If nothing around the click set lastIndex but the clicked word is itself a bid, its
            // own position counts.
            if (lastIndex==-1 &&
                    TextUtils.indexOfIgnoreCase(TextUtils.getWord(bidSequence.note,bidPosition),bidNamesAscending)!=-1)
                lastIndex=bidPosition;

            // first bid of an otherwise open sequence
            if (bidPosition==1 && lastIndex==-1) {
                String firstWord=TextUtils.getWord(bidSequence.note,bidPosition);
                if (!firstWord.equals("D")) doubleOption=true;
                if (!firstWord.equals("R")) redoubleOption=true;
            }

            // check for bids after the closing passes
            if (fourPasses) {
                if (bidPosition>=passIndex) gapOption=true;
            } else if (passesFound && bidPosition>passIndex) gapOption=true;
            // A gap offers no pass, double, redouble or bid. Setting sequenceEnd to bidIndex+1
            // gives zero bid icons after bidIndex++ (e.g. -1 becomes 0, and 0-0 is 0), which
            // leaves only ?. Only the word right after three passes, with nothing around it, gets
            // pass back.
            if (gapOption) {
                passOption=false; doubleOption=false; redoubleOption=false;
                sequenceEnd=bidIndex+1;
                if (!fourPasses && bidPosition==passIndex+1 && lastIndex==-1) passOption=true;
            } else {
                // Pass is withheld for a word that is already P. Before a later bid, it is also
                // withheld when it would form three passes with its neighbours: P _ P, P P _ or _
                // P P.
                if (TextUtils.getWord(bidSequence.note,bidPosition).equals("P")) passOption=false;
                else if (bidIndex!=-1 && bidPosition<lastIndex) {
                    String prevWord1=TextUtils.getWord(bidSequence.note,bidPosition-1);
                    String nextWord1=TextUtils.getWord(bidSequence.note,bidPosition+1);
                    if (prevWord1.equals("P") && nextWord1.equals("P")) passOption=false;
                    else {
                        String prevWord3=TextUtils.getWord(bidSequence.note,bidPosition-2);
                        String prevWord4=TextUtils.getWord(bidSequence.note,bidPosition-1);
                        if (prevWord3.equals("P") && prevWord4.equals("P")) passOption=false;
                        else {
                            String nextWord3=TextUtils.getWord(bidSequence.note,bidPosition+1);
                            String nextWord4=TextUtils.getWord(bidSequence.note,bidPosition+2);
                            if (nextWord3.equals("P") && nextWord4.equals("P")) passOption=false;
                        }
                    }
                }
                // Double and redouble follow the word before: after D comes redouble, and after a
                // bid comes double. After P P, the word three back decides the same way, and ? or
                // R before the word offers neither. For "1H P P ?" at word 4, 1H three back offers
                // double.
                String prevWord=TextUtils.getWord(bidSequence.note,bidPosition-1);
                if (prevWord!="" && !prevWord.equals("?") && !prevWord.equals("R")) {
                    if (prevWord.equals("D")) redoubleOption=true;
                    else if (prevWord.equals("P")) {
                        prevWord=TextUtils.getWord(bidSequence.note,bidPosition-2);
                        if (prevWord!="" && prevWord.equals("P")) {
                            prevWord=TextUtils.getWord(bidSequence.note,bidPosition-3);
                            if (prevWord!="" && !prevWord.equals("R")) {
                                if (prevWord.equals("D")) redoubleOption=true;
                                else if (!prevWord.equals("P")) doubleOption=true;
                            }
                        }
                    } else doubleOption=true;
                }
            }
        }
        // Moves from the highest earlier rank to the lowest rank offered; with no earlier bid it
        // becomes 0.
        bidIndex++;

        // find number of options to show
        iconCount=sequenceEnd-bidIndex;
        if (unknownOption) iconCount++;
        if (passOption) iconCount++;
        if (doubleOption) iconCount++;
        if (redoubleOption) iconCount++;

        // create icon arrays
        icons=new ImageIcon[iconCount];
        names=new String[iconCount];

        // insert unknown, pass, double and redouble icons
        iconOffset=0;
        if (unknownOption) {
            icons[iconOffset]=Resources.suitIcons[3];
            names[iconOffset++]=passDoubleRedoubleUnknown[3];
        }
        if (passOption) {
            icons[iconOffset]=Resources.suitIcons[0];
            names[iconOffset++]=passDoubleRedoubleUnknown[0];
        }
        if (doubleOption) {
            icons[iconOffset]=Resources.suitIcons[1];
            names[iconOffset++]=passDoubleRedoubleUnknown[1];
        }
        if (redoubleOption) {
            icons[iconOffset]=Resources.suitIcons[2];
            names[iconOffset++]=passDoubleRedoubleUnknown[2];
        }

        // insert bid icons
        for (index=Resources.bidIcons.length-bidIndex-1;iconOffset<icons.length;iconOffset++) {
            icons[iconOffset]=Resources.bidIcons[index];
            names[iconOffset]=bidNamesReversedDescending[index];
            index--;
        }
        // replaceBid reads the chosen name back from here by its index.
        textBlock.choices=names;

        // show menu
        showPopup(textBlock,position,null,icons);
    }

    /**
     * Opens a ButtonListPopup for a block, with either text options or icons, and stores it in
     * popup.
     */
    private void showPopup(TextBlock textBlock,Point position,String[] optionString,ImageIcon[] optionIcon) {

        Rectangle viewPosition;
        int x,y,width,height;

        // close last menu
        if (popup!=null) popup.update();

        // find default location
        try {
            // Anchors the menu on the pane rectangle at the block's options offset. If that fails,
            // including the cast, the click point with zero size is used instead.
            viewPosition=(Rectangle)textPane.modelToView2D(textBlock.options);
            x=viewPosition.x;
            y=viewPosition.y;
            width=viewPosition.width;
            height=viewPosition.height;
        } catch (Exception exception) {
            x=position.x; y=position.y; width=0; height=0;
        }

        // show menu
        popup=new ButtonListPopup(this,this,textBlock,optionString,optionIcon,
            scrollPane,x,y,width,height,-1,true);
        // invokeAndWait runs the popup's ActionRunner2 on the event thread and waits for it; any
        // exception is discarded.
        try {SwingUtilities.invokeAndWait(new ActionRunner2((ButtonListPopup)popup));}
        catch (Exception exception) {}
    }

    @Override
    public void makeCall(TextBlock textBlock,String choice,boolean simpleFlag,BidListView dialog) {

        // Routes a menu choice: the two fixed labels from showSequenceMenu, a number as an index
        // into the bid menu's choices, and anything else as a sequence note to select.
        if (choice=="add new sequence") addSequence();
        else if (choice=="delete current sequence") deleteSequence();
        else if (Counters.isInteger(choice)) replaceBid(textBlock,choice);
        else selectSequence(choice);
        // Only a reply from the current popup clears it.
        if (dialog==popup) popup=null;
    }

    private void addSequence() {

        // A new sequence is twelve ? placeholders with both flags true. It is inserted at 0, so it
        // becomes the current one.
        BridgeGameMain.iniSettings.sequences.insertElementAt(new TaggedText("? ? ? ? ? ? ? ? ? ? ? ?",true,true),0);
        setText(elements);
    }

    private void deleteSequence() {

        try {
            // With no sequence, removeElementAt throws and nothing is redrawn.
            BridgeGameMain.iniSettings.sequences.removeElementAt(0);
            setText(elements);
        } catch (Exception exception) {
        }
    }

    private void replaceBid(TextBlock textBlock,String choice) {

        TaggedText bidSequence;
        String sequenceString,newBid;
        int index,choiceValue;

        try {bidSequence=BridgeGameMain.iniSettings.sequences.elementAt(0);}
        catch (Exception exception) {bidSequence=null;}
        if (bidSequence!=null) {
            // A result of -1 skips the edit, but the text is still rebuilt.
            if ((choiceValue=Counters.parseIntOrDefault(choice))!=-1) {
                newBid=textBlock.choices[choiceValue];
                sequenceString="";
                // Rebuilds the note word by word, swapping in the chosen name at the clicked
                // position and joining with single spaces. For example, "1C ? ?" with position 2
                // and chosen name X becomes "1C X ?".
                for (index=1;index<=TextUtils.wordCount(bidSequence.note);index++) {
                    if (index==textBlock.subject2) sequenceString=sequenceString+newBid;
                    else sequenceString=sequenceString+TextUtils.getWord(bidSequence.note,index);
                    if (index<TextUtils.wordCount(bidSequence.note)) sequenceString=sequenceString+" ";
                }
                // Marks the sequence with fromParts, as selectSequence does.
                bidSequence.note=sequenceString; bidSequence.fromParts=true;
            }
            setText(elements);
        }
    }

    private void selectSequence(String choiceString) {

        TaggedText bidSequence;
        int index;

        // The first sequence whose note equals the choice moves to index 0 and becomes current; no
        // match only redraws.
        for (index=0;index<BridgeGameMain.iniSettings.sequences.size();index++) {
            bidSequence=BridgeGameMain.iniSettings.sequences.elementAt(index);
            if (bidSequence.note.equals(choiceString)) {
                BridgeGameMain.iniSettings.sequences.remove(bidSequence);
                BridgeGameMain.iniSettings.sequences.insertElementAt(bidSequence,0);
                bidSequence.fromParts=true;
                break;
            }
        }
        setText(elements);
    }

    /**********************************************************/
    /* exit                                                   */
    /**********************************************************/

    public void windowClosing() {owner.makeCall(null,"windowClosing",true,this); update();}

    @Override
    public void update() {

        // Detaches the click handler, disposes the dialog and reports to the owner through
        // showHand.
        textPane.removeMouseListener(mouseHandler);
        super.dispose();
        if (owner!=null) owner.showHand(this);
    }

    /**********************************************************/
    /* dialog linkage                                         */
    /**********************************************************/

    @Override
    public void showHand(BidListView dialog) {if (dialog==popup) popup=null;}

    @Override
    public void reset() {

        // Closes the open menu, if any, and forgets it.
        if (popup!=null) {
            popup.update();
            popup=null;
        }
    }

    /**
     * setHand and getHand let other code replace or read the open menu.
     */
    @Override
    public void setHand(BidListView dialog) {popup=dialog;}

    @Override
    public BidListView getHand() {return popup;}
}
