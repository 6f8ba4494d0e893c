package prilalor.protocol.ethernetcalculator2;

public final class R {
    public static final class anim {
        public static final int slide_in_left=0x7f040000;
        public static final int slide_in_right=0x7f040001;
        public static final int slide_out_left=0x7f040002;
        public static final int slide_out_right=0x7f040003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int darkblue=0x7f060002;
        public static final int lightblue=0x7f060000;
        public static final int lightgray=0x7f060003;
        public static final int middleblue=0x7f060001;
    }
    public static final class drawable {
        public static final int custombutton1=0x7f020000;
        public static final int custombutton2=0x7f020001;
        public static final int custombutton3=0x7f020002;
        public static final int custombutton4=0x7f020003;
        public static final int focusedbutton=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int linkbutton=0x7f020006;
        public static final int logo=0x7f020007;
        public static final int logoethersam=0x7f020008;
        public static final int logoexactcp=0x7f020009;
        public static final int logoexfo=0x7f02000a;
        public static final int logoexfotcp=0x7f02000b;
        public static final int points1=0x7f02000c;
        public static final int points2=0x7f02000d;
        public static final int servicelogo=0x7f02000e;
        public static final int servicelogo2=0x7f02000f;
    }
    public static final class id {
        public static final int btnLayer1=0x7f080004;
        public static final int btnLayer2=0x7f080006;
        public static final int btnLayer3=0x7f080008;
        public static final int btnLayer4=0x7f08000a;
        public static final int div2=0x7f080029;
        public static final int div3=0x7f080012;
        public static final int div4=0x7f08001f;
        public static final int dummy=0x7f080001;
        public static final int dummy1=0x7f080005;
        public static final int dummy2=0x7f080007;
        public static final int dummy4=0x7f080009;
        public static final int h1=0x7f080016;
        public static final int h2=0x7f080017;
        public static final int h3=0x7f08001b;
        public static final int h4=0x7f08001c;
        public static final int imageView1=0x7f080022;
        public static final int inputTable=0x7f080024;
        public static final int intable=0x7f08000d;
        public static final int lblFSprompt=0x7f08000e;
        public static final int lblLayer1234=0x7f080018;
        public static final int lblLayer234=0x7f080019;
        public static final int lblLayer34=0x7f08001d;
        public static final int lblLayer4=0x7f08001e;
        public static final int lblLayerInfo=0x7f08000c;
        public static final int lblPayload=0x7f080026;
        public static final int lblResultsHeading=0x7f080014;
        public static final int lblRoundTrip=0x7f080025;
        public static final int lblTPprompt=0x7f08000f;
        public static final int lblThroughput=0x7f08002d;
        public static final int lblThroughput2=0x7f080032;
        public static final int lblTputResult=0x7f08002f;
        public static final int lblWindowResult=0x7f080035;
        public static final int lblWindowSize=0x7f08002c;
        public static final int lblWindowSize2=0x7f080033;
        public static final int linkIMG=0x7f080021;
        public static final int llbuttons=0x7f080003;
        public static final int logo=0x7f080002;
        public static final int netcalcWindow=0x7f080000;
        public static final int tblLink=0x7f080020;
        public static final int tblResults=0x7f080015;
        public static final int tblResults2=0x7f08001a;
        public static final int tblResultsHeading=0x7f080013;
        public static final int tblinfo=0x7f08000b;
        public static final int tcpCalcWindow=0x7f080023;
        public static final int textView2=0x7f08002a;
        public static final int textView3=0x7f080030;
        public static final int tputTable=0x7f08002b;
        public static final int txtFrameSize=0x7f080010;
        public static final int txtPayload=0x7f080028;
        public static final int txtRoundTrip=0x7f080027;
        public static final int txtThroughput=0x7f080034;
        public static final int txtThruPut=0x7f080011;
        public static final int txtWindowSize=0x7f08002e;
        public static final int windowTable=0x7f080031;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int main_q10=0x7f030001;
        public static final int tcpcalculator=0x7f030002;
        public static final int tcpcalculator_q10=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int ethersamURL=0x7f070001;
        public static final int exactcpURL=0x7f070002;
        public static final int exfohomepage=0x7f070003;
        public static final int framesizehint=0x7f070006;
        public static final int framesizeprompt=0x7f070004;
        public static final int roundTripHint=0x7f070008;
        public static final int tcpPayloadHint=0x7f070009;
        public static final int throughputhint=0x7f070007;
        public static final int throughputprompt=0x7f070005;
        public static final int windowSizeHint=0x7f07000a;
    }
    public static final class style {
        public static final int LabelText=0x7f050000;
        public static final int LabelText_BoldText=0x7f050002;
        public static final int LabelText_HeadingText=0x7f050001;
        public static final int divStyle=0x7f050007;
        public static final int layer1BtnStyle=0x7f050003;
        public static final int layer2BtnStyle=0x7f050004;
        public static final int layer3BtnStyle=0x7f050005;
        public static final int layer4BtnStyle=0x7f050006;
        public static final int tableStyle=0x7f050008;
    }
}
