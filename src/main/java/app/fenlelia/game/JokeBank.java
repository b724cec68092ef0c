/*
 * Supplies short texts for a menu and decides when to show one, using only static state that every
 * caller shares. The built-in list is the default for the list that is read, currentJokes, which
 * can be reassigned to another list. shouldShowJoke counts calls and says yes on every third one.
 * hasJoke also checks the user's setting. getNextJoke reads a rotating position kept in the game
 * settings, returns the text there, records it, and moves the position on. getPreviousJoke then
 * returns that recorded text again without changing the position.
 */
package app.fenlelia.game;

import app.ads2.AppState;
import ui.dialog.GameSettings;

/**
 * Every member is static, so the lists, the start counter and the last returned joke are one
 * shared copy for the whole program. Reassigning currentJokes changes what every later call sees,
 * and the position that drives the rotation is kept in the settings object, not in a field here.
 */
public class JokeBank {
    // Jokes added at runtime; starts out empty.
    public static String[] customJokes = new String[0];

    // Built-in joke texts.
    public static final String[] jokes = {
        "— Ah, you’re cheating! — exclaims Grandma, playing cards with little Vovochka.\n— Yes, Grandma!\n— Don’t you know what happens to those who cheat?\n— I know, Grandma. They win.",
        "— How is your son-in-law?\n— Unfortunately, he doesn’t play cards.\n— But isn’t that a big advantage?\n— More like a disadvantage: he doesn’t know how, but he plays.",
        "A homeless man files a report at the police station, saying he was robbed.\n— They stole 37 items, officer.\n— You counted everything so precisely?\n— Of course: an old deck of cards and a lighter.",
        "A father is playing poker at home with his friends. A decent pot has built up, and the betting is going around. At that moment, his four-year-old son runs up to him and looks at his cards:\n— Wow, Dad, is four aces good?\nThe father, through gritted teeth:\n— Yes... son...\nEveryone immediately folds, and Dad rakes in the huge pot.\nThe son adds:\n— …Too bad you didn’t have them, Dad…",
        "In the US, there are roads that were built but forgotten to be marked on the map...\nAnd in Russia, there are roads that were marked on the map but forgotten to be built.",
        "Two friends are talking:\n— Can you believe the times we’re living in? The crisis is awful... I insert my card into the ATM to withdraw my salary...\n— And what happened?\n— It asks me to lend it three thousand until the first of the month. And it won’t give my card back!",
        "— Waiter, do your musicians play requests?\n— For your money, they’ll do anything…\n— Here’s some money. While I’m having dinner, let them play cards.",
        "Of course, if you look at a world map, America is big, and Belarus is small.\n— But on the other hand, if you look at a map of Belarus... America isn’t there at all!",
        "— I wonder why you never win at horse racing, but you're always lucky at cards? \n— Have you ever tried putting a horse in a sleeve?",
        "One day, Putin goes to a fortune teller and asks, 'Will I stay for a third term?' The fortune teller spreads the cards, looks at the starry sky, and replies: \n— No, Vova, this is your last winter! \n— Really? Well, then there won't be any winter!",
        "— This is terrible, — the girl cries on her fiancé's shoulder.\n— My father lost all his fortune in cards yesterday, and now we won’t be able to get married!\n— Don’t worry, — says the fiancé.\n— I won all the money from him. Just... in case!",
        "A young man asks a fortune teller to tell him what awaits him in the future. The fortune teller spreads the cards and says:\n— I warn you, one person will stand in your way.\n— You’d better warn him, because I’m a racer.",
        "The fortune teller lays out the cards and says to the client:\n— Oh! Until you’re fifty, you’ll suffer from a lack of money.\n— And then?\n— Then you’ll get used to it.",
        "— Children! Do your parents give you money for lunches?\n— Yes, 50 rubles.\n— Aha! So, tomorrow we’re all contributing 50 rubles for the outline maps.\n— But we don’t have geography class!\n— Well, at least you have 50 rubles.",
        "Some people still use the Nokia 3310 because they don’t know how to get the SIM card out of it.",
        "A girl says to the fortune teller:\n— If you see a handsome and rich brunette in the cards, could you also find his phone number for me?",
        "At the army recruitment office, a young man was asked to check his level of education:\n— There is the Black Sea, the White Sea, the Yellow Sea, and the Red Sea. Show them on the world map.\n— I can’t, — he replied.\n— I’m colorblind.",
        "Adults say: \n\"Don’t swear, there are kids here.\"\nAnd the kids say: \"Don’t swear, there are adults here.\"",
        "During a natural science lesson, the teacher asks:\n— Does anyone know why storks fly to Africa for the winter?\nVovochka stands up:\n— It’s obvious, black people want to have children too!",
        "A blonde is asked during a driving test:\n— What should you do when you see the sign \"Caution, children\"?\n— Drive through quickly, before the kids ruin the car!",
        "How is a Tsar different from a President?\nA Tsar knows that if he robs the country, nothing will be left for his children.\nA President knows that if he doesn't rob the country, nothing will be left for his children.",
        "— My dad is gone...\n— What do you mean, \"gone\"?\n— He packed a suitcase with clothes three years ago and went to the sauna.\n— Do people really stay there that long?\n— I don’t know. Grandma says he’s completely disappeared.",
        "Americans came to visit and learn more about our schools. They walk around, looking... One of them asks:\n— Do you use computers in schools?\nOur people answer:\n— Yes, from the first grade.\nThey enter a classroom and see four computers on the windowsill. The teacher says:\n— Sidorov, take one computer and put it on the table.\nChildren, how many computers are left on the windowsill?",
        "The children argued in school about what’s the fastest thing in the world.\nTanya says:\n— The fastest thing is a word — you say it, and you can’t take it back!\nVanya says:\n— The fastest is light! You turn it on, and it’s already on!\nVovochka responds:\n— I had diarrhea, and I didn’t have time to say a word or turn on the light...",
        "Teacher says to Lesha:\n— Lesha, you have a wonderful essay! But why didn’t you finish it?\n— Because my dad was urgently called to work.",
        "Mom asks her toddler:\n— Don’t you want to eat? You said you were hungry like a wolf.\n— Have you ever seen a wolf eat carrots?",
        "A man approaches a girl eating candy and says:\n— Girl, do you know that eating candy is bad for you? You’ll get fat, and your teeth will turn yellow.\n— But my grandfather lived to be 106 years old.\n— What, did he eat candy every day?\n— No, he didn’t interfere with other people’s business.",
        "A kind woman approaches a man on the street:\n— I think you’re the father of one of my children...\nThe man, horrified:\n— Me?!\n— Calm down, — the woman replies, — I’m a teacher.",
        "The teacher explains division to the children. She writes 2:2 on the board and asks:\n— Children, who knows what this means?\nVovochka:\n— A draw!",
        "After the birth of their ninth child, the parents slept with the lights on and under the watchful eye of the older children…",
        "In an arithmetic lesson, the teacher asks a student:\n— 20 people mowed a whole field in 8 hours. How many hours will it take for 50 people to mow the same field? Think carefully before answering.\nThe student thinks for a moment and says:\n— If 20 people mowed the field, then 50 people can’t mow it a second time...",
        "On the question in a survey: \"What do you plan to do after school?\"\nMost school graduates answered:\n— If I’m lucky, nothing…",
        "During a lesson, the teacher draws an apple on the board and asks the students:\n— What is this?\nThe whole class shouts in unison:\n— A butt!\nThe teacher bursts into tears and runs to complain to the principal. A minute later, the principal enters the classroom:\n— Oh, how could you? You made such a wonderful teacher cry! And drew a butt on the board!",
        "The boys are staring at the newlyweds leaving the church.\n— Let’s scare them, — suggests one.\n— I’ll do it! — says another, approaches the newlywed husband, and says:\n— Great choice, dad!",
        "Rabbinovich gives private music lessons to children, and everyone knows that his kids are incredibly obedient and quiet. A colleague asks:\n— How do you manage that?\n— On the first lesson, I tell the student:\n— I warn you, if you don’t behave, I’ll tell your parents that you have talent.",
        "The electrician, not fixing the stepladder, went to the kindergarten to fix the wiring... When the electrician fell from the ladder, the children's vocabulary doubled.",
        "Two girls are sitting on a roof... One is good, the other is bad, and they throw stones at passersby. The bad one hit 3 times, and the good one hit 5... Because good ALWAYS defeats evil!",
        "The son comes home from school:\n— Dad, you said that if I move to 4th grade, you’ll buy me a bike.\n— Well, rejoice, we saved money.",
        "In a school atheism lesson, the teacher tells the children:\n— Children, shout to the sky — there is no God!\nShe notices that a Jewish boy is standing silently and asks him:\n— Why are you silent?\nHe replies:\n— If there’s nobody up there, why shout? And if there’s someone, why spoil the relationship?",
        "A first-grader comes home sad. His mother asks:\n— What, did you get a failing grade again?\n— Yeah, — the schoolboy sighs heavily, — I can’t wait to retire.",
        "A boy is standing in the middle of the yard, shouting at the top of his lungs:\n— MOM, MOM! WELL, MOM, MOMMMAAAAA! MOM, MOM, MAMAAAAA!!!\nA frightened woman runs to the balcony:\n— What’s wrong, why are you shouting like that?\n— Call dad!",
        "Mom tells her little son:\n— Sweetheart, pick up your toys!\n— Nah, mom, I’d rather stand in the corner…",
        "Little Petya asks little Marina:\n— When we grow up, will you marry me?\n— No.\n— Why not?\n— You see, in our family, everyone marries someone in the family. For example, my grandfather married my grandmother. My dad married my mom, my uncle married my aunt...",
        "The father calls home to check on his sick seven-year-old son:\n— How are you? What’s your temperature?\n— Forty-three...\n— No way!\n— It’s true. Mom just measured it.\n— And what did she say?!\n— She said: 37 and 6",
        "Two adults walk past a bench where a group of teenagers is playing cards.\n— What a disgrace! — one of them exclaims.\n— The kids are playing cards, and all the adults just walk by.\n— Yeah, — says the other, — I tried to stop yesterday, and in a moment, I lost my whole salary!",
        "First child — everything was boiled and sterilized.\nSecond child — sometimes washed and made sure the child didn’t eat from the cat’s bowl.\nThird child — if the child ate the cat’s food, that’s the cat’s problem…",
        "Son! Who taught you such a terrible word?\n— Santa Claus, mommy, when he tripped over my bicycle in my room last night…",
        "Vorobyov, — said the teacher, — you haven’t done your homework again! Why?\n— Igor Ivanovich, we didn’t have electricity yesterday.\n— And what were you doing? Probably watching TV?\n— Yeah, in the dark…",
        "Children, today we’re studying monkeys:\n— Vovochka, don’t look out the window, there are no monkeys out there.\n— Well, children, look at me.",
        "An American, a German, and a Russian ended up on a deserted island. One day, a bottle washed ashore. They opened it, and out came a genie:\n— You freed me, I’ll grant two wishes each!\n— A sack of money and home! — said the American and disappeared.\n— A mug of beer and home! — said the German and was gone.\n— What a great company, a box of vodka and everyone back!",
        "Cheburashka found a kopeck and asks Gena:\n— Gena, is a kopeck little or a lot?\n— You’re a millionaire now! — jokes the crocodile.\nCheburashka goes into a store, grabs a lot of expensive toys, hands the kopeck to the surprised cashier, and says:\n— What are you looking at? Give me my change!",
        "Vovochka, why are you so upset?\n— Sit down, Roma, I’ll tell you.\n— Well, tell me!\n— Can you imagine, I think the bench is painted!",
        "The quieter the child is in the next room, the scarier it is to go in…",
        "Mom asks her son:\n— There were two pieces of cake in the buffet, but now there’s only one. Can you explain that?\n— Of course! It was dark, and I didn’t notice the second piece!",
        "The daycare teacher asks:\n— Kolya, can you count?\n— One, two, three, four, five...\n— Mashenka, continue!\n— Six, seven, eight, nine...\n— Vovochka, count further!\n— Ten, jack, queen, king, and ace!",
        "Grandmother, did you come by yourself?\n— Yes, dear, by myself!\n— But dad said the devils brought you!",
        "I have sinned, father!\n— And what is your sin?\n— I deceived a Jew!\n— Calm down, that’s not a sin, that’s a miracle!",
        "Gena, can I go to the movies?\n— No, Cheburashka, you went to a horror movie yesterday, and you couldn’t sleep all night from fear.\n— No, Gena, today it’s going to be an action movie.\n— Alright, go ahead... Night falls, and there’s a loud knock at the door. Gena asks:\n— Who’s there?\n— Open up, you chubby green thing, it’s me, Cheburator...",
        "Physics teacher:\n— Vova, name a substance that goes from a solid to a gas without passing through the liquid phase.\n— Vyacheslav Ivanovich, that’s peas!",
        "The dentist grabs a tooth, and the patient grabs the armrests of the chair. The dentist says:\n— There you go, here’s your tooth!\n— Thanks, doctor, and here are your armrests from the chair!",
        "Crocodile Gena and Cheburashka are traveling by train at night. Suddenly the train jerks, and something falls off the shelf. Gena asks:\n— Cheburashka, do you know what fell?\n— It’s my pajamas!\n— Why was it so loud?\n— I didn’t manage to take them off!",
        "Who are we to resist the forces of nature?\n— Vovochka was shouting while cleaning snow at the school clean-up event.",
        "A man asks for help:\n— Sir, can I help you?\n— Yes, help me choose a gift for March 8th!\n— Do you want something more expensive?\n— Why do you think so?\n— Because today is March 10th!",
        "Gena accidentally bumped into something, and a big bump appeared on his forehead. Cheburashka felt sorry for him and said:\n— Gena, let me hit it back in with a hammer!",
        "An old woman tells the doctor:\n— Doctor, I have a problem, I keep farting all the time. But it’s not really a problem, because it’s silent and odorless, like right now — I’m farting and nothing’s happening!\n— Take these pills and come back in a week.\nA week later:\n— Doctor, what pills did you give me? It smells terrible now!\n— Perfect, your sense of smell is recovering, now let’s deal with your hearing!",
        "I bought self-adhesive wallpaper. I'm sitting. Waiting…\n",
        "At home:\n— Mom, I have bad and good news today!\n— What’s the good news?\n— I fixed all my bad grades!\n— And the bad news?\n— I lied!",
        "A Tatar asks in the HR department:\n— Do you have Tatars working here?\n— No.\n— Well, then, hire me!\nThey hired the Tatar, and he walks around the workshop with his hands in his pockets, doing nothing. The supervisor asks him:\n— Isn’t it break time? Why aren’t you working?\n— The HR department told me that Tatars don’t work here!",
        "At school, everyone was afraid of and respected Vasya because everyone knew he did karate. A new kid came to school and beat Vasya. He didn’t know that Vasya did karate.",
        "Grandmother and granddaughter played school for two weeks. By the end of the second week, the grandmother found out that the granddaughter had been doing her homework.",
        "Vovochka, did you do your homework?\n— No.\n— Then why did you lie down to sleep?\n— The less you know, the better you sleep!",
        "Two Moldovans are sawing a bomb, and the third one comes up and says:\n— What if it blows up?\n— We still have one more!",
        "Wife calls her husband:\n— Darling, did you touch the GPS in my car?\n— Yes, I was checking the distance from Moscow to Vologda!\n— Well, thanks, I’m calling you from Vologda!",
        "— Hello, is this the police?\n— Yes.\n— Two girls are fighting over me!\n— And what’s the problem?\n— The ugly one is winning!",
        "— Gena, we got a package, and inside are ten chocolates, nine pieces for each of us!\n— Cheburashka, you’re counting strangely, it doesn’t add up to nine!\n— I don’t know how you count, but I’ve already eaten my nine!",
        "A man is sitting on a bench swearing loudly, and a policeman sits next to him and says:\n— Sir, why are you swearing in a public place?\n— Some idiot painted the bench!\n— Oh, damn…",
        "— Vovochka, are you going to fix your bad grades?\n— Dad, I’ll fix them, but right now Maria Ivanovna can’t take her eyes off the register!",
        "The Chukchi declared war on China. The Chinese searched the map for their country for a long time, and eventually found a vague spot, so they decided to go there. When they arrived, they saw three yurts. They went inside and asked:\n— Are you Chukchi?\n— Yes, and what?\n— Are you the ones who want to fight us? But there are a billion of us!\n— Yes, we realized our mistake. Where do we bury all of you?",
        "Free advice is taken as criticism, while paid advice is seen as professional help\n",
        "The essence of insurance is that people who are lucky pay for the misfortunes of those who are unlucky.",
        "— Eat some potatoes, they’re homegrown.\n— But you don’t have a garden.\n— We bought a plot at the cemetery just in case. We’re planting potatoes so it doesn’t go to waste.",
        "— Son, I don’t mind you getting married, but have you really thought it through? Is she a good housekeeper?\n— Dad, just look at her figure!\n— Son, enjoying her figure every night will only happen during the honeymoon. But eating her soup every day, you’ll have to do for the rest of your life.",
        "The son, thinking his father is too old and a burden to him, sent him to a retirement home. His five-year-old son asks:\n— Did you write down the address where you took Grandpa?\n— Do you want to visit him?\n— I want to know where I’ll have to take you when you get old…",
        "When you get a loan from the bank, the first thing you should do is buy yourself some nice underwear! You may only end up in those…",
        "Why do Arabs have polygamy? Why are they allowed to marry several times?\nBecause they only see the face of their bride for the first time after the wedding.",
        "To look good on the beach in summer, Lucy started fattening up her best friend Oksana since winter.",
        "I go into the pharmacy and ask:\n— What's better for my husband: Validol or Valerian?\n— What's the diagnosis?\n— Shoes for 3 thousand…",
        "The older sister had a suitor. The younger brother asks him:\n— Can you do magic tricks?\n— No, unfortunately not.\n— My dad can. He said you’ll fly out of here like a cork!",
        "The water in the river is so clear that you can see all the trash",
        "On the internet, like at a resort — all the men are single.",
        "Family at a resort. The son asks:\n— Mom, can I swim after dad?\n— No, it’s very deep there, you could drown, or a shark might eat you.\n— Hmm… What about dad?\n— We can always find a new one!",
        "It's hard to find a good accountant, that's why Vera Pavlovna has been on the federal wanted list for twenty years.",
        "— Do you love me?\n— Yes, of course! And you?\n— I love myself!",
        "Saturday is the hardest day of the week. You need to relax, sleep, walk, and drink. And you don't know where to start.",
        "Mom reads a fairy tale to her daughter:\n— The father had three sons: the eldest was a smart fellow, the middle one was so-so, and the youngest was an outright fool...\n— Mom, was their father sick or something?\n— Why do you think that?\n— Because every time, things got worse and worse for him!",
        "A young man stands in front of the maternity hospital and yells:\n— Well, did you see our son?\n— Yes!\n— Well, who does he look like?\n— You wouldn't know him anyway.",
        "My wife and I thought for a long time about what to do during the May holidays...\nOur son — a real man — saved us... he brought home a stomach virus from kindergarten…\nWe missed the whole weekend!!!",
        "A firefighter, risking his life, carried out a bag with a million dollars from a burning bank. Where the hero is now is still unknown.",
        "Two friends are walking down the street. Suddenly, one grabs the other's arm:\n— Hurry, let's go!\n— What happened?\n— On the other side, my wife is talking to my mistress.\nThe friend looks and says:\n— Calm down, that's my wife talking to my mistress.",
        "Children's camp. Lights out. The kids are on their phones. Some are listening to music, some are texting.\nThe counselor:\n— Everyone give me your phones!\nHe collects them in a bag... In the morning, the counselor shouts:\n— Damn it!\nBefore handing over their phones, each kid set an alarm on it! For 2 a.m., 3 a.m., 4 a.m., 5 a.m... and so on until morning!",
        "At 3 a.m., the doorbell rings:\n— Who's there?\n— Thieves, we need 100 kg of gold.\n— How about 105 kg?\n— Well, okay, give us 105.\n— Ksyusha, my golden (darling), get up, they've come for you!",
        "I found out that the Vatican can also participate in Eurovision, but doesn't want to. Too bad! A team of inquisitors could put on an electrifying show!",
        "— Dad, please buy me a new phone.\n— Son, we agreed: when the old one breaks, we buy a new one.\n— But, Dad, I have a Nokia 3310!",
        "Don’t leave your tasks for tomorrow.\nIt’s better to spread them out over tomorrow, the next day, and the day after.",
        "My family’s tree:\nGreat-grandparents: 4 kids\nGrandparents: 2 kids\nParents: 1 kid\nMe: 1 cat\nCat: neutered.",
        "Here’s how things are:\nPeople who can’t work have learned how to pass interviews.\nPeople who can work don’t know how to pass interviews and never have.",
        "Why can’t the police find drug dealers, but addicts can?\n",
        "About Jews, you either say good things, or it's considered anti-Semitism.",
        "When an employer looks for a magician, they usually find a storyteller",
        "Why do you politicians think regular people are idiots?\nBecause they vote for us.",
        "— Hello, my Wi-Fi router isn't working.\n— What lights are on?\n— In the kitchen and the bathroom.\n— Got it. Please don't touch anything. A technician will be right over.",
        "Ivan-the-Fool comes to the tsar:\n— I kept my promise, here’s the dragon’s head. Will you keep yours?\n— Yes, here’s the princess’s hand.",
        "Armed conflict between Latvia and Lithuania.\nThe Latvian commander calls the Estonian one:\n— I know you have two tanks! Could you lend them to us for the war with Lithuania?\n— We can give only one!\n— Thanks anyway! But why only one?\n— Well, we’ve already lent the second one to the Lithuanians!",
        "On a road in Finland, there's a sign that says:\n\"10 km ahead: 'Speed 30 km/h!'\nTry to speed up before that!",
        "Russians and Americans aren’t liked anywhere in the world. Because the Americans take advantage of everyone, and the Russians have already annoyed everyone.",
        "When the Soviet troops left Afghanistan, they didn’t leave any weapons for the Mujahideen. They didn’t know that the Americans would come to Afghanistan.",
        "To be the most powerful and richest, a state must have American industry, Japanese innovation, Chinese modesty and hard work, German pedantry, Jewish shrewdness, Italian climate, and Russian territory.",
        "As soon as the American rover sent a message about the oil reserves found on Mars, all Earthlings immediately realized that the Martians were having some serious issues with democracy.",
        "— You know, due to globalization, soon there won’t be any Italian, English, or American culture.\n— Yes, I heard. Everything will be Chinese.",
        "In an American prison, a criminal is led to the electric chair. The executioner asks:\n— Please, give us the addresses of your closest relatives.\n— So you can give them my ashes?\n— No, so we can send them the electricity bill.",
        "Why are U.S. green cards given away in a lottery?\n— Probably so that all sorts of losers don’t end up in America.",
        "The elections in Belarus showed that Lukashenko has only a few decades left to rule.",
        "Lukashenko said he’s tired of being president. The coronation is scheduled for Thursday.",
        "For Belarusians, Lukashenko is like a father. And as we know, you can’t choose your parents.",
        "The secret to the wide American smile is in the hamburgers. You have to stretch your mouth so much to bite into them!",
        "— What’s your profession?\n— Landscape designer.\n— Cool!\n— I work on a bulldozer.",
        "— Gena, are you sure you cooked the fish soup properly?\n— Are you insulting me, Cheburashka?\n— Then why are there fish floating in my bowl eating potatoes?",
        "Winnie-the-Pooh runs to Piglet and says:\n— I have an idea! Let’s throw a party! You’ll buy a big beautiful cake!\n— And you?\n— I’ll just come to you!",
        "Parents catch their child eating hamster food. They take it away and rinse the child’s mouth. The father reads the ingredients:\n— Wheat, millet, peas, carrots, potatoes, vitamins A, C, D, E. The mother thoughtfully says:\n— Maybe we should give him some more?",
        "— How did you manage to get so dirty?\nFive-year-old son:\n— I'm closer to the ground than you.",
        "Mom asks before leaving the house:\n— Vovochka, how do I look — good or not so?\n— Both.\n— What do you mean?\n— Not so good.",
        "I set my alarm for early in the morning to go for a run. In the end, at 5 a.m. I turned off the alarm and continued sleeping, but I dreamt that I was running. Basically, I'm happy.",
        "— Vovochka, who do you listen to more, mom or dad?\n— I listen to mom more.\n— Why?\n— She talks more.",
        "In elementary school, parents ask kids: \"What grade did you get?\" In middle school: \"Did they give you a lot of homework?\" In high school: \"Were you even at school?\"",
        "— Mom, don't wait for me tonight.\n— Why?\n— Because I’m already home.",
        "When I was a kid, my parents forbade me to read lying down. Now I let my kids read even standing on their heads, but they still don’t read",
        "I tried to fall asleep and started counting sheep. Then I got curious where they’re running to and why there are so many of them. Anyway, I didn’t sleep until four in the morning.",
        "If your doctor writes a prescription in illegible handwriting, be careful: maybe it’s not actually a doctor.",
        "Vovochka is hurrying his mom:\n— Hurry up and dress me!\n— Where are you in such a rush to go?\n— To kindergarten. My friends are waiting for me there.\n— And what do you do with your friends?\n— We fight!",
        "Mom says to her daughter:\n— Alina, don't approach unfamiliar dogs.\nThe daughter, leaning toward the dog:\n— Hi, I’m Alina!",
        "— Sweetheart, what would you like as a gift, a smartphone or earrings?\n— A dress, and in one pocket a smartphone, and in the other — earrings.",
        "When I see the names of lovers carved into the trunk of a tree, I don't get sentimental, I wonder why people bring a knife on dates.",
        "Today, I suddenly woke up thinking I was late for school. I opened my eyes and relaxed: phew, I'm already at school!",
        "Since a tomato is a berry, ketchup is jam.\n\n",
        "— Mom, is it hard to make pancakes?\n— Not at all. You just take flour, eggs...\n— Please make them, since it’s not hard for you.",
        "— Mom, I want to become a builder!\n— No, son, get ready for school — you’ll be an astronaut.\n\n",
        "The main difference between a dog and a cat:\nA dog thinks it lives next to its owner, while a cat thinks its owner lives next to it.",
        "Grandmother made a bet with Semyon about cleaning — that he wouldn’t eat 25 of her dumplings. And now Semyon is finishing the 24th dumpling, but the 25th is missing! Oh, that grandmother...",
        "The surgeon says to the patient, who is being prepared for surgery:\n— You have nothing to fear. This is my sixteenth surgery, so it should work eventually.",
        "Doctors went out to protest on the streets. The authorities can't understand what they want, because no one can read what is written on the banners.",
        "Anesthesia is the only way a doctor gets rid of a patient’s advice during surgery.\n",
        "A nurse enters a patient’s room.\n— Tell me, do I have hope?\n— No. You’re not my type.",
        "The dentist tells the patient:\n— I’ve treated your tooth, don’t eat for two hours.\n— After your prices, I’ll probably be fasting for six months!",
        "A person matures when, at a visit to the dentist, the scariest thing is not the drill, but the bill.\n",
        "The old surgeon advises the young one:\n— So, colleague, today is your first solo surgery. Be extremely focused and careful, otherwise, you might cut your finger.",
        "A doctor enters the room where a young woman is lying.\n— Good morning, take off your clothes, I need to examine you.\n— But your colleague already examined me and said I’m in good shape.\n— Yes, yes, he told me the same thing.",
        "A friend asks a dermatologist why he chose this specialty.\n— Oh, for three reasons! First, my patients don’t wake me up at night. Second, they don’t die from their disease. And third, they never get better.",
        "A Russian doctor’s toilet got clogged at home. He called a plumber. The plumber came, hit it with a hammer a couple of times, replaced the seal, tightened the nut. Then he says:\n— Done, everything works. 500 rubles, please.\n— What 500 rubles? For five minutes of work? I’m a neurosurgeon, I studied for 12 years, but no one pays me 500 rubles for five minutes of work.\n— Well, that’s normal. When I worked as a neurosurgeon, they didn’t pay me either.",
        "— Dad, can you solve this math problem for me?\n— No, son, that would be wrong.\n— Come on, just try!",
        "— Great, Vovochka, your homework is done without mistakes! Vova, are you sure no one helped your dad with the homework?",
        "The teacher asks in school:\n— Vovochka, what’s your favorite subject?\n— iPhone.\n",
        "Three teenagers are discussing when life begins:\n— Life begins at conception.\n— No, it begins at birth.\n— You guys don’t get it. Life begins when parents go to their summer house!",
        "— Do you want me to bring you something from Europe?\n— Bring me 500 euros, I collect foreign banknotes.\n",
        "A student goes to a rabbi:\n— Rabbi! I want to live forever! What should I do?\n— Get married!\n— And then I’ll live forever?\n— No! But the desire will soon pass.",
        "When I have trouble deciding on a purchase on AliExpress, I choose the seller with the most buyers from Israel.",
        "They asked old Moishe:\n— Do you believe in signs?\n— It depends on which ones.\n— Well, for example, you woke up in the morning and got out of bed with the wrong foot…\n— Darling, at my age, waking up in the morning is already a good sign!",
        "— Rabinovich, do you have an alibi?\n— What’s that?\n— Well, was anyone with you during the crime?\n— Thank God, no.",
        "— Misha, darling, what would you recommend I read?\n— Sarah! Read a prayer while I finish going through your messages on your phone!",
        "— Doctor, what should I do about those two teeth that hurt?\n— Just remove them!\n— How much will that cost me?\n— 150 dollars.\n— 150 dollars for two minutes of work?!\n— Fine… I’ll do it slowly…",
        "I have a conscience, but I don’t carry it with me, I’m afraid of losing it.\n",
        "— Maria, what’s the difference between Twitter and Facebook?\n— It’s simple, Semyon. On Twitter, people go to do their business quickly, but on Facebook, they go to do it for a long time.",
        "— Everything happens for the best. It’s just not always for your best.\n",
        "Rothschild says to his doctor:\n— You know, Mr. Stern, I’ve decided not to pay you the fee. Instead, I’ve included you in my will. Are you happy?\n— Of course, Baron! But please return the prescription, I need to make a few corrections to it.",
        "— Can you imagine! Yesterday, I saw my Rose walking arm in arm with some guy!\n— Really? Why didn’t you approach them?\n— How could I? I’m on a business trip!",
        "— Oh, Bella Moiseyevna, you’re so smart!\n— I’m not smart, I’m experienced. If I were smart, I wouldn’t be this experienced.",
        "Night. A girl is walking down a dark street in Odessa, and a man is following her.\nThe woman can’t take it anymore and turns around:\n— Sir, why are you following me?\n— When you turned around, I asked myself the same question!",
        "— Yasha, we’re the most miserable people in the world!\n— Lena, why do you think that?\n— We live by the sea, and we don’t even have anywhere to go on vacation!",
        "A cowboy arrives in Israel. One day, in a bar, he says:\n— Whiskey for everyone, on my tab!\nSuddenly, everyone runs out of the bar. He asks the bartender:\n— What did I say wrong?\nBartender:\n— Nothing’s wrong. They’re just going to see their relatives.",
        "A sign at the airport in Israel:\n\"Don’t think you’re the smartest here — everyone here is Jewish!\"",
        "Two Jews were in court... The prosecutor was sentenced to 3 years.\n\n",
        "— Where is it better to live for a rich person? In England or Italy?\n— Why go so far? Live with us.\n— Where is that?\n— In Israel. We’re always happy to have your money."
    };

    // The Russian texts are not in the app yet, so that choice shows the built-in jokes too.
    public static String[] jokeTexts = jokes;

    // The jokes the menu shows, chosen by the UI language.
    public static String[] currentJokes = jokes;

    // A joke is offered on every third start.
    public static int startCount = 0;

    /**
     * Holds the text that getNextJoke returned most recently, so the same joke can be shown again
     * without moving the rotation on. It starts as empty text and stays that way until getNextJoke
     * runs once after the class is loaded. Because the field is public and not final, any code can
     * overwrite it, and getPreviousJoke would then return whatever was stored.
     */
    public static String previousJoke = "";

    /** True when jokes are switched on and there is one to show. */
    public static boolean hasJoke() {
        // Both conditions must hold: the user's show-jokes flag from the settings and a non-empty
        // currentJokes. The && evaluates the settings cast first, so AppState.settings must hold a
        // GameSettings instance or this throws ClassCastException before the length is checked.
        // Unlike shouldShowJoke, this has no side effects, so calling it any number of times does
        // not move the every-third counter. The length check matters because getNextJoke takes a
        // modulo by currentJokes.length and would fail on an empty list.
        return ((GameSettings) AppState.settings).isShowJokes() && currentJokes.length > 0;
    }

    /**
     * Each call counts as one start and returns whether this start is one where a joke may be
     * offered. It does not read the isShowJokes setting; that check is only in hasJoke. The length
     * test keeps it from saying yes when the current list is empty. Calling it more than once per
     * start would shift which starts are picked, because every call moves the counter on.
     */
    public static boolean shouldShowJoke() {
        // The increment comes before the test, so the first call sees 1 and the first true result
        // comes on the third call, not the first. The counter moves on even when the method
        // returns false or the list is empty. It starts again at 0 whenever the class is loaded,
        // because nothing here saves it.
        startCount++;
        // Tracing six calls: startCount becomes 1, 2, 3, 4, 5, 6, and the remainders are 1, 2, 0,
        // 1, 2, 0, so the results are false, false, true, false, false, true, as long as
        // currentJokes has at least one entry. With an empty list all six return false, but the
        // counter still reaches 6, so the timing of later true results does not change when a list
        // is swapped in.
        return startCount % 3 == 0 && currentJokes.length > 0;
    }

    /** The joke at the stored index; the index moves on to the next one. */
    public static String getNextJoke() {
        // The rotation position lives in the settings object, so reading and writing it here goes
        // through the same GameSettings that hasJoke checks. The cast needs AppState.settings to
        // be a GameSettings; any other type throws ClassCastException before a joke is picked.
        GameSettings settings = (GameSettings) AppState.settings;
        // The stored value is wrapped with the modulo here, not when it is saved, so it can grow
        // past the end of the list and still map to a valid slot. With a list of 5, a stored 5
        // gives index 0 and a stored 7 gives index 2. The same wrapping keeps the index in range
        // after currentJokes is replaced by a shorter list. Precondition: the list must be
        // non-empty, since a length of zero makes the modulo throw ArithmeticException. The stored
        // value must also be non-negative, because Java's % keeps the sign of the left operand.
        int index = settings.getJokeIndex() % currentJokes.length;
        // Saves index + 1 without wrapping, so the stored value can equal the list length. For a
        // list of 4, reading position 3 stores 4, and the next call's modulo turns 4 into 0 and
        // starts the rotation again. The position is moved on before the text is returned, so the
        // rotation advances on every call even if the caller never shows the result.
        settings.setJokeIndex(index + 1);
        // Records the chosen text so getPreviousJoke can return it later. This keeps showing the
        // same joke again separate from moving the stored position, which only this method
        // changes.
        previousJoke = currentJokes[index];
        // Returns the same reference it just stored, so this result and a following
        // getPreviousJoke call give the same text until getNextJoke runs again or the field is
        // reassigned.
        return previousJoke;
    }

    /**
     * Reads only the recorded text. It neither checks the settings nor changes the rotation
     * position, so it can be called any number of times without skipping a joke. Before the first
     * getNextJoke call it returns the initial empty text. If currentJokes is swapped afterwards,
     * it still returns the text taken from the earlier list.
     */
    public static String getPreviousJoke() {
        // Returns the field as it is, so a direct assignment to the public previousJoke anywhere
        // else also shows up here.
        return previousJoke;
    }
}
