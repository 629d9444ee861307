/**
 * BridgeTerms contains static String constants for all the keywords.
 */

public interface BridgeTerms {
   /**
    * Each constant below holds a bridge or English keyword as a String. Interface fields are
    * public, static and final, so any class implementing BridgeTerms can use these names
    * unqualified. The values are compile-time constants and so are interned, which means each one
    * is the same object as the matching literal and compares equal under both equals and ==.
    */
   public final static String suit="suit", deal="deal", dealt="dealt", open="open", opened="opened", opening="opening";
   public final static String overcalled="overcalled";
   public final static String call="call", bid="bid", bidding="bidding";
   public final static String role="role", real="real", meaning="meaning"; 
   /**
    * Java reserves true and false, so these identifiers take a Word suffix while the values stay
    * "true" and "false". The names booltrue, boolfalse, attrtrue and attrfalse are single
    * run-together words with no separator.
    */
   public final static String trueWord="true", falseWord="false", booltrue="booltrue", boolfalse="boolfalse", attrtrue="attrtrue", attrfalse="attrfalse";
   /**
    * voidWord holds "void" because void is a reserved word. nonvoid has no hyphen, unlike nonPass
    * further down, which holds "non-pass".
    */
   public final static String played="played", voidWord="void", nonvoid="nonvoid", undecided="undecided";
   /**
    * iPronoun holds the single capital letter "I". It is the only pronoun here that is not
    * lowercase, so a case-sensitive equals against "i" fails.
    */
   public final static String iPronoun="I", myself="myself", me="me", my="my";
   public final static String you="you", your="your", we="we", they="they", our="our", their="their";
   /**
    * The possessive forms carry the apostrophe inside the value. partner's puts it before the s,
    * while contracters' is a plural possessive with the apostrophe last.
    */
   public final static String partner="partner", partnerPossessive="partner's", contracters="contracters", contractersPossessive="contracters'";
   public final static String yes="yes", no="no";
   public final static String has="has", have="have", could="could";
   public final static String min="min", max="max";
   public final static String left="left", right="right";
   public final static String hand="hand", seat="seat";
   /**
    * Singular and plural possessives differ only in where the apostrophe sits, for example
    * opponent's against opponents', so each form must be matched separately.
    */
   public final static String opponent="opponent", opponentPossessive="opponent's", opponentsPossessive="opponents'";
   /**
    * defender's and defenders' follow the same apostrophe rule as the opponent forms above, and
    * both the plain and possessive plural exist.
    */
   public final static String defender="defender", defenders="defenders", defenderPossessive="defender's", defendersPossessive="defenders'"; 
   public final static String dummy="dummy", dummyPossessive="dummy's";
   public final static String declarer="declarer", declarerPossessive="declarer's"; 
   public final static String someone="someone", someonePossessive="someone's";
   public final static String leader="leader", leaderPossessive="leader's", winner="winner";
   public final static String led="led", lead="lead", leads="leads", leading="leading", plays="plays", playing="playing";
   /**
    * Suit names are capitalised, with plurals on this line and singulars on the next.
    * String.equals is case sensitive, so "clubs" or "club" match neither Clubs nor Club.
    */
   public final static String Clubs="Clubs", Diamonds="Diamonds", Hearts="Hearts", Spades="Spades";
   public final static String Club="Club", Diamond="Diamond", Heart="Heart", Spade="Spade";
   /**
    * Notrump is capitalised like the suits, while double and redouble are lowercase. doubleWord
    * avoids the primitive type keyword double.
    */
   public final static String Notrump="Notrump", doubleWord="double", redouble="redouble";
   public final static String pass="pass", passed="passed";
   public final static String length="length", support="support", stopper="stopper", stoppers="stoppers";
   public final static String pattern="pattern", level="level";
   /**
    * plus, minus and asterisk hold the one-character symbols themselves, not the spelled-out
    * words.
    */
   public final static String plus="+", minus="-", asterisk="*";
   /**
    * Each suffix value is a slash followed by one letter, so "/u" is two characters long and suits
    * a String.endsWith test on a longer token.
    */
   public final static String suffixUp="/u", suffixDown="/d", suffixRight="/r"; 
   /**
    * assignOp holds a colon followed by an equals sign, a two-character value that is distinct
    * from a lone "=" under equals.
    */
   public final static String memory="memory", add="add", assignOp=":=";
   public final static String begins="begins", matches="matches", contains="contains", ends="ends";
   public final static String with="with", the="the"; 
   public final static String a="a", am="am", an="an", of="of", on="on", or="or";
   /**
    * forWord and thisWord hold "for" and "this", two reserved words that cannot serve as
    * identifiers.
    */
   public final static String forWord="for", each="each", thisWord="this";
   public final static String in="in", out="out";
   public final static String is="is", from="from", to="to", as="as", did="did", not="not";
   public final static String set="set", best="best", temp="temp";
   public final static String current="current", next="next", jump="jump", step="step", steps="steps";
   public final static String over="over", any="any";
   public final static String agreed="agreed", transfer="transfer"; 
   public final static String high="high", highest="highest", middle="middle", mid="mid", low="low", lowest="lowest";
   public final static String longer="longer", shorter="shorter", longest="longest", shortest="shortest", major="major", minor="minor";
   public final static String card="card", cards="cards", contract="contract";
   public final static String unplayed="unplayed", order="order";
   public final static String can="can", take="take";
   public final static String trick="trick", tricks="tricks", trump="trump"; 
   public final static String winning="winning";
   public final static String number="number", last="last";
   /**
    * The ordinal words run from first to thirteenth, one for each of the thirteen cards a bridge
    * hand holds.
    */
   public final static String first="first", second="second", third="third", fourth="fourth", fifth="fifth";
   public final static String sixth="sixth", seventh="seventh", eighth="eighth", ninth="ninth", tenth="tenth";
   public final static String eleventh="eleventh", twelfth="twelfth", thirteenth="thirteenth";
   /**
    * The numeric ordinals join a number with its English suffix. So ordinal1st is "1st" and
    * ordinal2nd is "2nd", while ordinal11th is "11th", not "11st".
    */
   public final static String ordinal1st="1st", ordinal2nd="2nd", ordinal3rd="3rd", ordinal4th="4th", ordinal5th="5th";
   public final static String ordinal6th="6th", ordinal7th="7th", ordinal8th="8th", ordinal9th="9th", ordinal10th="10th";
   public final static String ordinal11th="11th", ordinal12th="12th", ordinal13th="13th";
   /**
    * The digits are strings, not ints. digit0 through digit9 are one character long, but digit10
    * to digit13 are two, so those tokens cannot be recognised one char at a time.
    */
   public final static String digit0="0", digit1="1", digit2="2", digit3="3", digit4="4", digit5="5", digit6="6";
   public final static String digit7="7", digit8="8", digit9="9", digit10="10", digit11="11", digit12="12", digit13="13";
   /**
    * The OrMore values add a plus sign to a digit, so twoOrMore is "2+". The added character is
    * the same one that plus holds.
    */
   public final static String zeroOrMore="0+", oneOrMore="1+", twoOrMore="2+", threeOrMore="3+", fourOrMore="4+";
   /**
    * The number words run only from one to ten, while the numeric forms in digit0 to digit13 go up
    * to 13.
    */
   public final static String one="one", two="two", three="three", four="four", five="five", six="six"; 
   public final static String seven="seven", eight="eight", nine="nine", ten="ten";
   /**
    * The honour names are capitalised. No constant spells out the lower card ranks, which exist
    * here only as digit strings.
    */
   public final static String Jack="Jack", Queen="Queen", King="King", Ace="Ace";
   public final static String allow="allow", changing="changing"; 
   public final static String counts="counts", said="said", implied="implied", other="other"; 
   public final static String known="known";
   public final static String hold="hold", holds="holds", holding="holding"; 
   public final static String player="player", playerPossessive="player's", total="total", contested="contested";
   public final static String everyone="everyone", everyonePossessive="everyone's";
   public final static String anyone="anyone", anyonePossessive="anyone's";
   public final static String vulnerable="vulnerable", owner="owner", taken="taken", by="by"; 
   /**
    * dont holds "don't" with its apostrophe, a character that cannot appear in a Java identifier.
    */
   public final static String them="them", us="us", dont="don't";
   public final static String truncate="truncate", combined="combined", holdings="holdings", showed="showed";
   public final static String including="including", excluding="excluding"; 
   public final static String table="table";
   /**
    * highLow and lowHigh hold the hyphenated values "high-low" and "low-high". An identifier
    * cannot contain a hyphen, so it appears only in the value.
    */
   public final static String highLow="high-low", lowHigh="low-high";
   public final static String thought="thought", bidder="bidder", responder="responder";
   public final static String discarded="discarded", except="except";
   public final static String suits="suits", more="more", less="less";
   public final static String held="held", separate="separate", half="half", probable="probable";
   public final static String adjust="adjust", split="split", remove="remove", lose="lose", losers="losers";
   public final static String merge="merge", without="without", respect="respect", transportation="transportation";
   public final static String keep="keep", entries="entries";
   public final static String subtract="subtract", multiply="multiply", divide="divide";
   public final static String up="up", down="down"; 
   public final static String which="which", was="was", times="times";
   public final static String finished="finished", sure="sure", win="win", beat="beat"; 
   public final static String outstanding="outstanding"; 
   public final static String hidden="hidden", use="use";
   public final static String assessment="assessment", adding="adding", subtracting="subtracting", top="top";
   public final static String equivalent="equivalent", above="above", below="below";
   public final static String assuming="assuming", how="how", calculate="calculate"; 
   public final static String count="count", all="all", nonPass="non-pass";
   public final static String calls="calls", only="only", bids="bids"; 
   public final static String are="are", who="who";
   /**
    * ifWord holds "if", another reserved word, handled like forWord and thisWord.
    */
   public final static String expect="expect", ifWord="if";
   public final static String type="type";
   public final static String finesse="finesse", finessing="finessing", finessed="finessed";
   public final static String possible="possible", discard="discard", need="need", needs="needs", certain="certain";
   public final static String play="play", push="push", force="force", create="create", entry="entry", blocked="blocked"; 
   public final static String sequence="sequence"; 
   public final static String attribute="attribute", distribution="distribution";
   /**
    * prt, lho and rho hold those exact three-letter strings. Each possessive adds an apostrophe
    * and s, so prtPossessive is "prt's".
    */
   public final static String prt="prt", lho="lho", rho="rho", prtPossessive="prt's", lhoPossessive="lho's", rhoPossessive="rho's";
   public final static String and="and", mine="mine";
   public final static String rank="rank", after="after";
   /**
    * letterX, letterY and letterZ hold the lowercase single letters x, y and z.
    */
   public final static String letterX="x", letterY="y", letterZ="z";
   /**
    * allWords collects the constants into one array, mostly in declaration order, so code can walk
    * the whole vocabulary in a loop. Each element refers to the same interned String as its
    * constant, and an entry for every constant declared above appears in it. A new keyword
    * therefore needs a matching entry here to be seen by such a walk.
    */
   public final static String allWords[]={
    suit,deal,dealt,open,opened,opening,overcalled,call,bid,bidding,
    role,real,meaning,
    trueWord,falseWord,booltrue,boolfalse,attrtrue,attrfalse,
    played,voidWord,nonvoid,undecided,
    iPronoun,myself,me,my,you,your,we,they,our,their,partner,partnerPossessive,contracters,contractersPossessive,
    yes,no,
    has,have,could,
    min,max,
    left,right,
    hand,seat,opponent,opponentPossessive,opponentsPossessive,defender,defenders,
    defenderPossessive,defendersPossessive,dummy,dummyPossessive,declarer,declarerPossessive,
    someone,someonePossessive,leader,leaderPossessive,winner,
    led,lead,leads,leading,plays,playing,
    Clubs,Diamonds,Hearts,Spades,
    Club,Diamond,Heart,Spade,Notrump,
    doubleWord,redouble,
    pass,passed,
    length,support,stopper,stoppers,
    pattern,level,
    plus,minus,asterisk,suffixUp,suffixDown,suffixRight,
    memory,add,assignOp,
    begins,matches,contains,ends,
    with,the,a,am,an,of,on,or,forWord,each,thisWord,
    in,out,
    is,from,to,as,did,not,
    set,best,temp,
    current,next,jump,step,steps,over,any,
    agreed,transfer,high,highest,middle,mid,low,lowest,
    longer,shorter,longest,shortest,major,minor,
    card,cards,contract,
    unplayed,order,
    can,take,trick,tricks,trump,winning,
    number,last,first,second,third,fourth,fifth,sixth,seventh,eighth,ninth,tenth,eleventh,twelfth,thirteenth,
    ordinal1st,ordinal2nd,ordinal3rd,ordinal4th,ordinal5th,ordinal6th,ordinal7th,
    ordinal8th,ordinal9th,ordinal10th,ordinal11th,ordinal12th,ordinal13th,
    digit0,digit1,digit2,digit3,digit4,digit5,digit6,digit7,digit8,digit9,
    digit10,digit11,digit12,digit13,
    zeroOrMore,oneOrMore,twoOrMore,threeOrMore,fourOrMore,one,two,three,four,five,six,seven,eight,nine,ten,
    Jack,Queen,King,Ace,
    allow,changing,
    counts,said,implied,other,known,
    hold,holds,holding,player,playerPossessive,total,contested,everyone,everyonePossessive,
    anyone,anyonePossessive,
    vulnerable,owner,taken,by,them,us,dont,truncate,combined,holdings,showed,
    including,excluding,table,highLow,lowHigh,
    thought,bidder,responder,discarded,except,suits,more,less,held,separate,half,probable,
    adjust,split,remove,lose,losers,merge,without,respect,transportation,keep,entries,
    subtract,multiply,divide,up,down,
    which,was,times,finished,sure,win,beat,
    outstanding,hidden,use,assessment,adding,subtracting,top,
    equivalent,above,below,
    assuming,how,calculate,
    count,all,nonPass,
    calls,only,bids,
    are,who,
    expect,ifWord,type,
    finesse,finessing,finessed,possible,discard,need,needs,certain,
    play,push,force,create,entry,blocked,
    sequence,
    attribute,distribution,
    prt,lho,rho,prtPossessive,lhoPossessive,rhoPossessive,
    and,mine,
    rank,after,
    letterX,letterY,letterZ    
    };
}
