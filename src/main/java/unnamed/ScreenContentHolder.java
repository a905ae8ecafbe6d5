/*
 * Holds screen data for an activity and a set of sample texts, using two constructors that fill
 * the same Object-typed fields in different ways. The no-argument constructor stores three string
 * lists: poems, four voice-clone progress tips, and articles. The activity constructor instead
 * keeps the activity in poems and a GlobalLayoutHandler built on this holder in articles. It then
 * sets resize-on-keyboard input mode, requests portrait on non-tablets, and derives navBarHeight
 * from the real versus usable display height. mode starts at 0 and is not changed here.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.briretra.audiorecord.utils.AutoSizeUtil;

import java.util.ArrayList;

public final class ScreenContentHolder {
    /**
     * Typed as Object because it holds an ArrayList of strings after the no-argument constructor
     * and the FragmentActivity after the other, so callers must cast according to the constructor
     * used.
     */
    public final Object poems;
    /**
     * Stays 0 after the no-argument constructor.
     */
    public int screenHeight;
    /**
     * Holds an ArrayList of strings or a GlobalLayoutHandler, depending on the constructor.
     */
    public final Object articles;
    /**
     * Set only by the no-argument constructor, so it is null after the activity constructor.
     */
    public Object voiceTips;
    public int mode;
    public int navBarHeight;

    public ScreenContentHolder() {
        this.poems = new ArrayList<>();
        // Kept as a typed local so tips can be added without the casts used for the other lists,
        // and the field refers to the same list.
        ArrayList<String> tipsList = new ArrayList<>();
        this.voiceTips = tipsList;
        this.articles = new ArrayList<>();
        if (((ArrayList) this.poems).isEmpty()) {
            ((ArrayList) this.poems).add("清晨的露珠挂在草叶尖儿上，像一颗颗透亮的小珍珠。阳光轻轻一照，它们就欢快地跳落到泥土里，给小草挠痒痒，惹得整片草地都在微风中轻轻摇晃。");
            ((ArrayList) this.poems).add("幽长的旧巷，青石板路镌刻着岁月斑驳的痕迹，雨滴淅淅沥沥地落下，于寂静中奏响一曲饱含沧桑、令人沉醉的怀旧乐章。");
            ((ArrayList) this.poems).add("平静的湖面仿若一面澄澈明镜，将漫天绚丽的云霞完美倒映其中，微风拂过，泛起层层梦幻般闪烁的粼粼波光，美不胜收。");
            ((ArrayList) this.poems).add("春日缤纷，樱花如雪般纷纷扬扬地纷飞飘落，轻盈的花瓣悠悠地飘落在肩头，漫步其间，于这烂漫花雨中邂逅独有的春日浪漫。");
            ((ArrayList) this.poems).add("夏夜的萤火虫提着小灯笼，在草丛里忽明忽暗地飞。它们像是天上掉下来的星星，在人间迷路了，便三三两两地聚在一起，寻找回家的路。");
            ((ArrayList) this.poems).add("秋霜悄然染枫，山林似被烈火熊熊燃烧，每一片通红的红叶，都藏着一首韵味悠长、关于季节更迭的唯美诗篇。");
            ((ArrayList) this.poems).add("冬日的雪无声地落，把世界盖得软绵绵的。树枝变成了奶油蛋糕上的糖霜，屋檐垂下晶莹的冰棱，连小狗跑过都留下一串梅花小脚印。");
            ((ArrayList) this.poems).add("如水的月光倾洒而下，庭院中的蔷薇花影随风摇曳生姿，宛如灵动的精灵翩然起舞，精心编织着这如梦如幻的仲夏夜之梦。");
            ((ArrayList) this.poems).add("洁白的海浪一次次拍打着金色沙滩，贝壳闪烁着微光隐匿其间，俯身捡拾起的，是大海慷慨馈赠的装满记忆的时光宝盒。");
            ((ArrayList) this.poems).add("清晨的菜市场热闹得像首歌，此起彼伏的吆喝声里，水灵灵的青菜、活蹦乱跳的鱼，还有带着露水的草莓，都在诉说着生活的新鲜劲儿。");
            ((ArrayList) this.poems).add("古老城墙上的青苔肆意蔓延，那是岁月沉淀的痕迹，手指轻轻抚过，仿若能瞬间穿越时空，触碰到往昔的风云变幻。");
            ((ArrayList) this.poems).add("乡村的夜晚，月亮爬上树梢，星星在天上眨眼睛。稻田里传来阵阵蛙鸣，萤火虫提着灯飞过篱笆，远处人家的灯光，像一颗颗温暖的小太阳。");
            ((ArrayList) this.poems).add("老槐树下的秋千轻轻晃，系着的红绸带在风里飘。斑驳的树影落在秋千板上，一会儿拉长，一会儿缩短，仿佛在记录时光的脚步。");
            ((ArrayList) this.poems).add("阳台上的多肉胖嘟嘟的，叶片裹着层薄薄的白霜。清晨的第一缕阳光洒下来，它们就像撒着糖霜的小蛋糕，让人忍不住想轻轻捏一下。");
            ((ArrayList) this.poems).add("雪花纷纷扬扬飘落，天地间瞬间一片洁白纯净，踏出的串串脚印，仿若成为一条通往梦幻童话世界的神秘路径。");
        }
        if (tipsList.isEmpty()) {
            tipsList.add("分析音色、发音习惯、音质中");
            tipsList.add("美化音频中");
            tipsList.add("音频时长控制在10s到30s内，克隆效果最佳");
            tipsList.add("正在生成你的专属克隆音色");
        }
        if (((ArrayList) this.articles).isEmpty()) {
            ((ArrayList) this.articles).add("你是否曾经在漫长的黑夜里孤独前行，迷失了前进的方向?你是否曾经在人生的十字路口徘徊，不知道该往何处去?今天，让我们一起聊聊信仰、信心和人生。不管遇到多大的困难，都请相信自己的能力，你能克服一切困难。当你相信自己，整个世界都会为你让路。请相信自己的梦想，为自己设定一个目标，让你的信仰成为指引你前进的灯塔，让你的勇气成为推动你前行的动力。人生是一条漫长的路，我们都在这条路上前行。无论你选择哪条路，都是你的人生。只要你坚持走下去，就一定会发现属于自己的精彩。");
            ((ArrayList) this.articles).add("今天给大家分享一道简单又美味的家常菜-可乐鸡翅。鸡翅腌制方法很简单，只需放入生抽、老抽、盐、糖、姜丝、蒜末、淀粉，再加入一点料酒，充分搅拌均匀，然后放入冰箱腌制30分钟即可。现在让我们开始烹饪吧!首先，将锅加热，倒入适量的油，放入腌制好的鸡翅，翻煎至两面微黄，稍稍焖一下，让鸡翅充分吸收锅里的调料。接下来，我们加入切好的葱姜蒜和适量的可乐，翻炒均匀，然后放入腌制好的鸡翅，盖上锅盖，煮至汤汁浓稠可乐鸡翅熟透即可。最后，撒上适量的葱花和香菜，美味的可乐鸡翅就做好了!");
            ((ArrayList) this.articles).add("夏季天气炎热，养狗的朋友们需要特别注意以下几点以保证狗狗的健康:\n1.避免高温:避免在天气炎热的时候带狗狗出去，过高的温度会让他们中暑。最好选择在清晨或傍晚的时候出去散步。\n2.水分充足:确保狗狗有充足的鲜水可以随时喝。如果你和狗狗一起出门，也要确保带足够的水和便携式的狗狗水杯。\n3.保证良好通风:确保室内有良好的通风，如果可能的话，开启空调或风扇帮助降低室内温度。\n记住，毛茸茸的狗狗们不擅长在炎热的天气中保持冷静，我们需要特别关照他们，尽量减少高温对他们的不良影响。");
            ((ArrayList) this.articles).add("如何在夏季里保持良好的生活习惯、增强身体素质以及减少夏日所带来的负面影响？以下是一些夏日生活小技巧：\n1. 防晒措施：夏季阳光强烈，外出时应当做好防晒措施，如涂抹防晒霜、戴帽子和墨镜等，以防止紫外线对皮肤的伤害。\n2. 调整作息：夏天日照时间长，容易使人产生困倦。建议在日间增加休息时间，晚间早睡早起，调整好作息习惯，确保良好的睡眠质量。\n3. 环境调控：适当调整居住和办公环境的气温也是缓解夏热的好方法。\n通过合理使用空调、电扇等电器设备来调控温度，为您营造一个舒适的室内环境。");
        }
    }

    public ScreenContentHolder(FragmentActivity fragmentActivity) {
        this.mode = 0;
        this.navBarHeight = 0;
        // Passes this holder to the handler while screenHeight and navBarHeight are still 0.
        this.articles = new GlobalLayoutHandler(this, 1);
        this.poems = fragmentActivity;
        // Read from the resources' display metrics, unlike the two Display measurements below.
        this.screenHeight = fragmentActivity.getResources().getDisplayMetrics().heightPixels;
        // With SOFT_INPUT_ADJUST_RESIZE the window resizes when the keyboard opens instead of
        // being covered.
        fragmentActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Portrait is forced only on non-tablets, and only if it is not already requested,
        // which avoids an extra orientation request.
        if (!AutoSizeUtil.isTablet(fragmentActivity) && fragmentActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            fragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Display defaultDisplay = ((WindowManager) fragmentActivity.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full physical display height, including system bars.
        defaultDisplay.getRealMetrics(displayMetrics);
        int realHeight = displayMetrics.heightPixels;
        Display usableDisplay = ((WindowManager) fragmentActivity.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics usableMetrics = new DisplayMetrics();
        // getMetrics reports the height available to the app, which leaves out system decoration
        // such as the navigation bar.
        usableDisplay.getMetrics(usableMetrics);
        // Real display height minus usable height, plus a fixed margin
        this.navBarHeight = (realHeight - usableMetrics.heightPixels) + 200;
        // Logs the result under a label that reads as the bottom virtual navigation bar height.
        LogBuilder.logIntMessage("底部虚拟导航栏高度：", this.navBarHeight);
    }
}
