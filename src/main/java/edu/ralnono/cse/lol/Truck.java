/*
 * Builds a physics sled for the hero or an opponent and handles its wheel motors and rider crash.
 * make() creates a polygon sled body, then calls addWheel twice, for rear and front, and
 * makeRider, which attaches a ragdoll of box and circle bodies with revolute and distance joints.
 * Parts and joints land in static fields, so each make() call overwrites what the previous one
 * stored, and several are nulled again unless the sled is the hero's. The input methods switch the
 * wheel motors by destroying and recreating the joints in rj from the definitions kept in jd.
 * killRider detaches the rider on the render thread and schedules the ad and the level end. The
 * choose methods pick distinct appearance numbers for up to three opponents.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.proSnocrossRacing.MyLolGame;

/**
 * Sled with a ragdoll rider, used for the hero and the opponents
 */
public class Truck extends Hero {
    /**
     * Set by every make() call to the sled just built; heroTruck is assigned only when make()
     * builds the hero's sled.
     */
    public static Truck truck, heroTruck;
    /**
     * Rider parts from the latest makeRider call. The second-limb fields and heroHead are only
     * created for the hero, and crashLevelEnd clears them after the level ends.
     */
    public static Obstacle torso, head, upperArm1, lowerArm1, upperArm2, lowerArm2, thigh1, leg1, thigh2,
                           leg2, heroHead;
    public static int character = 1;
    /**
     * Wheel revolute joint definitions, kept so a motor can be switched by recreating the joint
     * from its definition; index 0 is the rear wheel, 1 the front.
     */
    static RevoluteJointDef[] jd = new RevoluteJointDef[2];
    public static Obstacle[] wheel = new Obstacle[2];
    public static Obstacle[] heroWheel = new Obstacle[2];
    static Obstacle[] spring = new Obstacle[2];
    /**
     * One-element holders for the rider's attachment joints (leg to sled, hand to sled, and the
     * head distance joint); killRider destroys only the ones that are still non-null.
     */
    public static Joint[] jlabjd =  new Joint[1];
    public static Joint[] jlabjd2 =  new Joint[1];
    public static Joint[] jljd =  new Joint[1];
    public static Joint[] jljd2 =  new Joint[1];
    public static Joint[] jdj =  new Joint[1];
    /**
     * Live wheel joints built from jd; every motor change replaces both entries with new joints.
     */
    static Joint[] rj =  new Joint[2];
    /**
     * Evaluated once when the class is initialized, so on level 3 it is 53 and does not follow
     * later level changes unless some code reassigns it.
     */
    public static float rjMotorSpeed = MyLolGame.levelNum+50;
    /**
     * Like the motor speed, fixed at class initialization; level 3 gives 3*10+300 = 330.
     */
    public static float rjMotorTorque = MyLolGame.levelNum*10+300;
    /**
     * Chooses the motor direction in toggleMotor (true for forward, false for reverse) and lets
     * crawlOff act only when the last press came from crawlOn.
     */
    public static boolean gas = false;
    public static boolean runMotor = false;
    public static String truckName = "car1.png";
    public static String headName = "dan.png";
    public static int carSpeed = 1;
    public static int truckChoice = 1;
    public static float bodyFriction = 0.1f, truckDensity = 0.8f,
                        springDensity = 0.8f, wheelDensity = 0.1f,
                        bodyDensity = 0.1f, bodyElasticity = 1.0f;
    public static String torsoName = "torso1.png";
    public static String upperArmName = "upperArm1.png";
    public static String lowerArmName = "lowerArm1.png";
    public static String thighName = "thigh1.png";
    public static String legName = "leg1.png";
    /**
     * Starting value only; addWheel overwrites it from the sled's mass before every suspension
     * joint is built.
     */
    public static float pjMotorForce = 100.0f;
    public static float wheelFriction = 0.8f;
    public static float pjMotorSpeed = 1.0f;
    /**
     * Lower and upper translation limits of the suspension slider, in world units along its axis.
     */
    public static float pjLT = -2.0f;
    public static float pjUT = 1.5f;
    /**
     * Angular damping used for the hero's sled; opponents take Level.regularDamp instead.
     */
    public static int truckDamp = 1;
    /**
     * Per-wheel scratch definitions filled in addWheel and set back to null at its end.
     */
    PrismaticJointDef[] pjd = new PrismaticJointDef[2];
    DistanceJointDef[] djd = new DistanceJointDef[2];


    /**
     * Only passes size and texture to Hero; the physics bodies are added afterwards by make().
     */
    protected Truck(float width, float height, String imgName) {
        super(width, height, imgName);
    }

    private int jumpMode = 0;
    boolean directionInit = false;

    @Override
    public void jump() {

        if (!Physics.riderKilled) {
            if (!Controls.isChasing) {
                Media.getSound("idle.mp3").stop();
                Media.getSound("rev.mp3").stop();
                Media.getSound("rev.mp3").loop(0.35f);
            }
            gas = true;
            toggleMotor();
            runMotor = true;
        }
    }

    @Override
    public void stopJump() {
        if (!Physics.riderKilled) {
            if (!Controls.isChasing) {
                Media.getSound("rev.mp3").stop();
                Media.getSound("idle.mp3").stop();
                Media.getSound("idle.mp3").loop(0.25f);
            }
            // Each joint is destroyed first and then rebuilt from its stored definition; the new
            // joint replaces the old reference in rj.
            for (int i = 0; i < 2; i++) {
                Level.sCurrent.mWorld.destroyJoint(rj[i]);
                jd[i].enableMotor = false;
                rj[i] = Level.sCurrent.mWorld.createJoint(jd[i]);
            }
            runMotor = false;
        }

    }

    @Override
    public void crawlOn() {
        if (!Physics.riderKilled) {
            if (!Controls.isChasing) {
                Media.getSound("idle.mp3").stop();
                Media.getSound("rev.mp3").stop();
                Media.getSound("rev.mp3").loop(0.35f);
            }
            gas = false;
            toggleMotor();
            runMotor = true;
        }

    }

    @Override
    void crawlOff() {
        if (!Physics.riderKilled) {
            if (!gas) {
                if (!Controls.isChasing) {
                    Media.getSound("rev.mp3").stop();
                    Media.getSound("idle.mp3").stop();
                    Media.getSound("idle.mp3").loop(0.25f);
                }
                for (int i = 0; i < 2; i++) {
                    Level.sCurrent.mWorld.destroyJoint(rj[i]);
                    jd[i].enableMotor = false;
                    rj[i] = Level.sCurrent.mWorld.createJoint(jd[i]);
                }
                runMotor = false;
            }
        }


    }

    /**
     * For each wheel, destroys its joint, zeroes the wheel's spin so the new motor starts from
     * rest, and rebuilds the joint with the motor on. With rjMotorSpeed 53 the forward speed is 60
     * and the reverse speed is -53, in Box2D radians per second.
     */
    private void toggleMotor() {
        for (int i = 0; i < 2; i++) {
            Level.sCurrent.mWorld.destroyJoint(rj[i]);
            wheel[i].mBody.setAngularVelocity(0);
            jd[i].enableMotor = true;
            if(gas) {
                jd[i].motorSpeed = rjMotorSpeed+7f;
            }else{
                jd[i].motorSpeed = -rjMotorSpeed;
            }
            rj[i] = Level.sCurrent.mWorld.createJoint(jd[i]);

        }
    }

    /**
     * Detaches the rider from the sled and starts the crash sequence. The joint work is passed to
     * Gdx.app.postRunnable, so it runs on the render thread at the start of a later frame rather
     * than at the point of the call, which may be inside the physics step.
     */
    public static void killRider() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                //disassociate rider from the sled
                if (jdj[0] != null) {
                    Level.sCurrent.mWorld.destroyJoint(jdj[0]);
                    jdj[0] = null;
                }
                if (jlabjd2[0] != null) {
                    Level.sCurrent.mWorld.destroyJoint(jlabjd2[0]);
                    jlabjd2[0] = null;
                }

                if (jlabjd[0] != null) {
                    Level.sCurrent.mWorld.destroyJoint(jlabjd[0]);
                    jlabjd[0] = null;
                }
                if (jljd2[0] != null) {
                    Level.sCurrent.mWorld.destroyJoint(jljd2[0]);
                    jljd2[0] = null;
                }
                if (jljd[0] != null) {
                    Level.sCurrent.mWorld.destroyJoint(jljd[0]);
                    jljd[0] = null;
                }

                // The wheel joints are rebuilt with motors off so the sled coasts after the crash.
                for (int i = 0; i < 2; i++) {
                    Level.sCurrent.mWorld.destroyJoint(rj[i]);
                    jd[i].enableMotor = false;
                    rj[i] = Level.sCurrent.mWorld.createJoint(jd[i]);
                }

            }
        });
        if (!Controls.isChasing) {
            Media.getSound("rev.mp3").stop();
            Media.getSound("idle.mp3").stop();
            Media.getSound("idle.mp3").loop(0.25f);

            Media.getSound("ufoSound.mp3").play();
        }
        runMotor = false;

        // The hero-only second leg and arm are added again with layer -1.
        Level.sCurrent.addSprite(thigh2, -1);
        Level.sCurrent.addSprite(leg2, -1);
        Level.sCurrent.addSprite(upperArm2, -1);
        Level.sCurrent.addSprite(lowerArm2, -1);
        // Keeps the head's horizontal speed and sets its vertical speed to minus a million times
        // that speed: moving right at 5 gives -5,000,000, and moving left flings the head the
        // other way.
        heroHead.mBody.setLinearVelocity(heroHead.mBody.getLinearVelocity().x,(-heroHead.mBody.getLinearVelocity().x*1000000f));


        // Both tasks are timed from this call, so the ad task fires at 3.5 s, before the level
        // ends at 5 s.
        crashLevelEnd();
        showAd();
    }
    /** Show ad following player death*/
    public static void showAd() {
        // Timer.schedule runs the task once after 3.5 seconds.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                MyLolGame.delayAd();

            }
        }, 3.5f);
    }
    /**Automatically end level after player death, clear references to the hero's parts*/
    public static void crashLevelEnd() {

        // Five seconds after the crash, ends the level as not won, then drops the static
        // references to the hero's limbs, head, wheels and wheel joints.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {

                Score.endLevel(false);
                upperArm2 = null;
                lowerArm2 = null;
                thigh2 = null;
                leg2 = null;
                heroHead = null;
                heroWheel[0] = null;
                heroWheel[1] = null;
                wheel[0] = null;
                wheel[1] = null;
                rj[0] = null;
                rj[1] = null;
            }
        }, 5);
    }

    /**
     * Builds the rider relative to the sled's corner (x, y) and its size. The chain runs leg to
     * sled, thigh to leg, torso to thigh, upper arm to torso, forearm to upper arm, forearm to
     * sled and head to torso, plus a distance joint from head to sled. Sizes are fractions of
     * width and height: with width 8 and height 4 the leg is about 1.23 by 2.22 and starts at
     * x+2.77, y+0.4. Angle limits are in radians.
     */
    private void makeRider(float x, float y, float width, float height, boolean hero) {

        leg1 = new Obstacle(width / 6.5f, height / 1.8f, legName);
        leg1.setPassThrough(39);
        leg1.setPassThrough2(39);
        leg1.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false,
                x + width / 2f - width / 6.5f, y + height / 10f);

        RevoluteJointDef ljd = new RevoluteJointDef();
        ljd.bodyA = leg1.mBody;
        ljd.bodyB = mBody;
        // The knee end of the leg is pinned low on the sled body, four tenths of its height below
        // its centre.
        ljd.localAnchorA.set(0, -height / 3.6f);
        ljd.localAnchorB.set(-width / 6.0f, -4 * height / 10f);
        ljd.collideConnected = false;
        ljd.lowerAngle = -.5f;
        ljd.upperAngle = .7f;
        ljd.enableLimit = true;

        // The thigh is laid on its side: it is height/1.9 long and width/10 thick.
        thigh1 = new Obstacle(height / 1.9f, width / 10f, thighName);
        thigh1.setPassThrough(39);
        thigh1.setPassThrough2(39);
        float rfX = x + width / 9.5f;
        float rfY = y + height / 5.5f;
        thigh1.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false,
                rfX, rfY);

        RevoluteJointDef tjd = new RevoluteJointDef();
        tjd.bodyA = thigh1.mBody;
        tjd.bodyB = leg1.mBody;

        // The thigh's end at half its width meets the leg near its top, and the limit of 0.2 to
        // 0.7 rad keeps the knee always bent.
        tjd.localAnchorA.set(thigh1.getWidth() / 2.f, 0);
        tjd.localAnchorB.set(0, leg1.getHeight() / 2.25f);
        tjd.collideConnected = false;
        tjd.lowerAngle = .2f;
        tjd.upperAngle = .7f;
        tjd.enableLimit = true;

        torso = new Obstacle(width / 7.0f, height / 1.15f, torsoName);
        torso.setPassThrough(39);
        torso.setPassThrough2(39);

        torso.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false,
                x + width / 6.5f, y + height / 4f);
        RevoluteJointDef torjd = new RevoluteJointDef();
        torjd.bodyA = torso.mBody;
        torjd.bodyB = thigh1.mBody;

        // Hip joint: a point near the torso's bottom edge is pinned near the thigh's other end.
        torjd.localAnchorA.set(-torso.getWidth() / 6.1f, -torso.getHeight() / 2.25f);
        torjd.localAnchorB.set(-thigh1.getWidth() / 2.5f, 0);
        torjd.collideConnected = false;
        torjd.lowerAngle = -.7f;
        torjd.upperAngle = .7f;
        torjd.enableLimit = true;

        upperArm1 = new Obstacle(height / 2.0f, width / 10.5f, upperArmName);
        upperArm1.setPassThrough(39);
        upperArm1.setPassThrough2(39);
        upperArm1.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false,
                x + width / 6.0f, y + height);

        RevoluteJointDef ujd = new RevoluteJointDef();
        ujd.bodyA = upperArm1.mBody;
        ujd.bodyB = torso.mBody;
        // Shoulder anchor: the upper arm's inner end sits at torso.getHeight()/2.7 above the torso
        // centre and may swing 1.3 rad either way.
        ujd.localAnchorA.set(-upperArm1.getWidth() / 2.1f, 0);
        ujd.localAnchorB.set(0, torso.getHeight() / 2.7f);
        ujd.collideConnected = false;
        ujd.lowerAngle = -1.3f;
        ujd.upperAngle = 1.3f;
        ujd.enableLimit = true;

        lowerArm1 = new Obstacle(height / 1.65f, width / 15.2f, lowerArmName);
        lowerArm1.setPassThrough(39);
        lowerArm1.setPassThrough2(39);
        lowerArm1.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false,
                x + width / 2f, y + height);
        RevoluteJointDef lajd = new RevoluteJointDef();
        lajd.bodyA = lowerArm1.mBody;
        lajd.bodyB = upperArm1.mBody;
        // Elbow: the upper limit of 0 lets the forearm bend only one way, down to -0.7 rad.
        lajd.localAnchorA.set(-lowerArm1.getWidth() / 2.4f, -lowerArm1.getHeight() / 10.25f);
        lajd.localAnchorB.set(upperArm1.getWidth() / 2.4f, 0);
        lajd.collideConnected = false;
        lajd.lowerAngle = -.7f;
        lajd.upperAngle = 0;
        lajd.enableLimit = true;

        // Pins the forearm's outer end to a point on the sled, giving the hand a fixed grip; this
        // joint is kept in jlabjd so killRider can release it.
        RevoluteJointDef labjd = new RevoluteJointDef();
        labjd.bodyA = lowerArm1.mBody;
        labjd.bodyB = mBody;
        labjd.localAnchorA.set(lowerArm1.getWidth() / 2.2f, 0);
        labjd.localAnchorB.set(width / 16.6f, height / 5.2f);
        labjd.collideConnected = false;
        labjd.lowerAngle = -.7f;
        labjd.upperAngle = .5f;
        labjd.enableLimit = true;

        head = new Obstacle(width / 3.25f, width / 3.75f, headName);
        head.setPassThrough(39);
        head.setPassThrough2(39);
        // The hero's head keeps the normal restitution of 1.0, is given setPassThrough3(5) and is
        // stored as heroHead for the crash fling; opponents' heads get restitution 2.0. Both use
        // density 0.05 and radius width/5.5.
        if (hero) {
            head.setCirclePhysics(.05f, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false,
                    x + width / 6.5f, y + height / 0.9f, width / 5.5f);
            head.setPassThrough3(5);
            heroHead = head;
        }else {
            head.setCirclePhysics(.05f, 2.0f, bodyFriction, BodyDef.BodyType.DynamicBody, false,
                    x + width / 6.5f, y + height / 0.9f, width / 5.5f);
        }

        RevoluteJointDef hjd = new RevoluteJointDef();
        hjd.bodyA = head.mBody;
        hjd.bodyB = torso.mBody;
        hjd.localAnchorA.set(-head.getWidth() / 6f, -head.getHeight() / 2.3f);
        hjd.localAnchorB.set(0, torso.getHeight() / 2.1f);
        hjd.collideConnected = false;
        hjd.lowerAngle = -.7f;
        hjd.upperAngle = .2f;
        hjd.enableLimit = true;

        // Soft link from head to a point above the sled, 2.25 times its height: a 1 Hz spring with
        // damping 0.1 that holds the rider upright while letting it sway.
        DistanceJointDef dj = new DistanceJointDef();
        dj.bodyA = head.mBody;
        dj.bodyB = mBody;
        dj.localAnchorA.set(0, height / 10);
        dj.localAnchorB.set(height / 8.0f, 2.25f*height);
        dj.collideConnected = false;
        dj.dampingRatio = .1f;
        dj.frequencyHz = 1.0f;

        Level.sCurrent.addSprite(torso, 0);
        Level.sCurrent.addSprite(head, 0);
        Level.sCurrent.addSprite(thigh1, 0);
        Level.sCurrent.addSprite(leg1, 0);
        Level.sCurrent.addSprite(lowerArm1, 0);
        Level.sCurrent.addSprite(upperArm1, 0);

        // These inner ragdoll joints are not stored anywhere, so they stay in the world and are
        // never removed by killRider.
        Level.sCurrent.mWorld.createJoint(tjd);
        Level.sCurrent.mWorld.createJoint(torjd);
        Level.sCurrent.mWorld.createJoint(ujd);
        Level.sCurrent.mWorld.createJoint(lajd);
        Level.sCurrent.mWorld.createJoint(hjd);

        jljd[0] = Level.sCurrent.mWorld.createJoint(ljd);
        jlabjd[0] = Level.sCurrent.mWorld.createJoint(labjd);

        jdj[0] = Level.sCurrent.mWorld.createJoint(dj);

        // Only the hero gets a second leg and arm, built with the same sizes and limits as the
        // first but with their own anchors on the sled.
        if(hero) {

            leg2 = new Obstacle(width / 6.5f, height / 1.8f, legName);
            leg2.setPassThrough(39);
            leg2.setPassThrough2(39);
            leg2.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false,
                    x + width / 2f - width / 6.5f, y + height / 10f);

            RevoluteJointDef ljd2 = new RevoluteJointDef();
            ljd2.bodyA = leg2.mBody;
            ljd2.bodyB = mBody;
            ljd2.localAnchorA.set(0, -height / 3.6f);
            // The second leg's knee is pinned at a different sled point (-width/20, -3*height/10)
            // from the first leg's.
            ljd2.localAnchorB.set(-width / 20f, -3 * height / 10f);
            ljd2.collideConnected = false;
            ljd2.lowerAngle = -.5f;
            ljd2.upperAngle = .7f;
            ljd2.enableLimit = true;
            thigh2 = new Obstacle(height / 1.9f, width / 10f, thighName);
            thigh2.setPassThrough(39);
            thigh2.setPassThrough2(39);
            rfX = x + width / 9.5f;
            rfY = y + height / 5.5f;
            thigh2.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false,
                    rfX, rfY);

            RevoluteJointDef tjd2 = new RevoluteJointDef();
            tjd2.bodyA = thigh2.mBody;
            tjd2.bodyB = leg2.mBody;

            tjd2.localAnchorA.set(thigh2.getWidth() / 2.f, 0);
            tjd2.localAnchorB.set(0, leg2.getHeight() / 2.25f);
            tjd2.collideConnected = false;
            tjd2.lowerAngle = .2f;
            tjd2.upperAngle = .7f;
            tjd2.enableLimit = true;



            RevoluteJointDef torjd2 = new RevoluteJointDef();
            torjd2.bodyA = torso.mBody;
            torjd2.bodyB = thigh2.mBody;

            torjd2.localAnchorA.set(-torso.getWidth() / 6.1f, -torso.getHeight() / 2.25f);
            torjd2.localAnchorB.set(-thigh2.getWidth() / 2.5f, 0);
            torjd2.collideConnected = false;
            torjd2.lowerAngle = -.7f;
            torjd2.upperAngle = .7f;
            torjd2.enableLimit = true;

            upperArm2 = new Obstacle(height / 2.0f, width / 10.5f, upperArmName);
            upperArm2.setPassThrough(39);
            upperArm2.setPassThrough2(39);
            upperArm2.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false,
                    x + width / 6.0f, y + height);

            RevoluteJointDef ujd2 = new RevoluteJointDef();
            ujd2.bodyA = upperArm2.mBody;
            ujd2.bodyB = torso.mBody;
            ujd2.localAnchorA.set(-upperArm2.getWidth() / 2.1f, 0);
            ujd2.localAnchorB.set(0, torso.getHeight() / 2.7f);
            ujd2.collideConnected = false;
            ujd2.lowerAngle = -1.3f;
            ujd2.upperAngle = 1.3f;
            ujd2.enableLimit = true;



            lowerArm2 = new Obstacle(height / 1.65f, width / 15.2f, lowerArmName);
            lowerArm2.setPassThrough(39);
            lowerArm2.setPassThrough2(39);
            lowerArm2.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false,
                    x + width / 2f, y + height);
            RevoluteJointDef lajd2 = new RevoluteJointDef();
            lajd2.bodyA = lowerArm2.mBody;
            lajd2.bodyB = upperArm2.mBody;
            lajd2.localAnchorA.set(-lowerArm2.getWidth() / 2.4f, -lowerArm2.getHeight() / 10.25f);
            lajd2.localAnchorB.set(upperArm2.getWidth() / 2.4f, 0);
            lajd2.collideConnected = false;
            lajd2.lowerAngle = -.7f;
            lajd2.upperAngle = 0;
            lajd2.enableLimit = true;



            RevoluteJointDef labjd2 = new RevoluteJointDef();
            labjd2.bodyA = lowerArm2.mBody;
            labjd2.bodyB = mBody;
            labjd2.localAnchorA.set(lowerArm2.getWidth() / 2.2f, 0);
            // The second hand's grip point (width/6.6, height/2.2) is higher and further forward
            // than the first hand's.
            labjd2.localAnchorB.set(width / 6.6f, height / 2.2f);
            labjd2.collideConnected = false;
            labjd2.lowerAngle = -.7f;
            labjd2.upperAngle = .5f;
            labjd2.enableLimit = true;

            Level.sCurrent.mWorld.createJoint(tjd2);
            Level.sCurrent.mWorld.createJoint(torjd2);
            Level.sCurrent.mWorld.createJoint(ujd2);
            Level.sCurrent.mWorld.createJoint(lajd2);

            jljd2[0] = Level.sCurrent.mWorld.createJoint(ljd2);
            jlabjd2[0] = Level.sCurrent.mWorld.createJoint(labjd2);

        }
        // For opponents, and on any level below 1, the attachment-joint fields are cleared, so
        // killRider cannot detach that rider. Because the fields are shared, they keep the hero's
        // joints only if no opponent rider is built after the hero.
        if (!hero||MyLolGame.levelNum<1) {
            jlabjd[0] = null;
            jlabjd2[0] = null;
            jljd[0] = null;
            jljd2[0] = null;
            jdj[0] = null;
        }
        // Part references survive only on the rider-choice level. Otherwise the bodies stay in
        // the world, but these fields no longer reach them.
        if (MyLolGame.levelNum != MyLolGame.levelMenuChoices) {
            torso = null;
            head = null;
            upperArm1 = null;
            lowerArm1 = null;
            thigh1 = null;
            leg1 = null;
        }


    }

    /**
     * Adds the wheel at index idx (0 rear, 1 front). It needs the static truck to be set, because
     * it reads truck's body and width. The chain is: sled slides a block along a prismatic joint,
     * the wheel turns on that block through a revolute joint (the motor), and a distance joint
     * from sled to wheel acts as a spring.
     */
    private void addWheel(float x, float y, float offset, float height, int idx, boolean hero) {
        // Motor force grows with sled mass and world gravity: a mass of 3 with a gravity y of 6
        // gives 3*6/0.3 = 60.
        pjMotorForce = truck.mBody.getMass() * Level.sCurrent.mWorld.getGravity().y / .3f;
        if (idx == 0) {
            // The slider block is drawn 2*height by height, but its polygon is a box 2/3*height
            // wide and height/2 tall. With height 2.2 that is ±0.733 by ±0.55 around its centre.
            spring[idx] = new Obstacle(2*height, height, "track.png");

            spring[idx].setPolygonPhysics(springDensity, 0f, 0, BodyDef.BodyType.DynamicBody, false,
                    x-height / 5.0f, y,
                    -height / 3.0f, height / 4.0f, -height / 3.0f, -height / 4.0f,
                    height / 3.0f, -height / 4.0f, height / 3.0f, height / 4.0f);
        } else {
            spring[idx] = new Obstacle(2*height, height, "skis.png");

            spring[idx].setPolygonPhysics(springDensity, 0f, 0, BodyDef.BodyType.DynamicBody, false,
                    x + offset - height / 5.0f, y,
                    -height / 3.0f, height / 4.0f, -height / 3.0f, -height / 4.0f,
                    height / 3.0f, -height / 4.0f, height / 3.0f, height / 4.0f);
        }
        spring[idx].setPassThrough(39);
        spring[idx].setPassThrough2(39);


        // Created with an empty texture name.
        wheel[idx] = new Obstacle(height, height, "");

        if (idx == 0) {
            wheel[idx].setCirclePhysics(wheelDensity, 0, wheelFriction,
                    BodyDef.BodyType.DynamicBody, false, x + offset, y, height / 2.0f);
            if (hero) {
                heroWheel[0] = wheel[idx];
            }
        } else {
            // The front wheel is 1.0 denser than the rear one (1.1 against 0.1 with the defaults).
            wheel[idx].setCirclePhysics(wheelDensity + 1f, 0, wheelFriction,
                    BodyDef.BodyType.DynamicBody, false, x + offset, y, height / 2.0f);
            if (hero) {
                heroWheel[1] = wheel[idx];
            }
        }
        wheel[idx].setPassThrough(39);
        wheel[idx].setPassThrough2(39);

        pjd[idx] = new PrismaticJointDef();
        pjd[idx].bodyA = truck.mBody;
        pjd[idx].bodyB = spring[idx].mBody;
        // Anchor measured from the sled's left edge: width 8, offset 0.62 and height 2.2 give
        // -4+0.62+1.1 = -2.28. The local axis (0, -1) makes the block slide along the sled's
        // downward direction, between pjLT and pjUT.
        pjd[idx].localAnchorA.set(-truck.getWidth() / 2 + offset+height/2.0f, 0);
        pjd[idx].localAnchorB.set(0, 0);
        pjd[idx].collideConnected = false;
        pjd[idx].enableMotor = true;
        pjd[idx].motorSpeed = pjMotorSpeed;
        pjd[idx].maxMotorForce = pjMotorForce;
        pjd[idx].lowerTranslation = pjLT;
        pjd[idx].upperTranslation = pjUT;
        pjd[idx].enableLimit = true;
        pjd[idx].localAxisA.set(0, -1);
        Level.sCurrent.mWorld.createJoint(pjd[idx]);



        jd[idx] = new RevoluteJointDef();
        jd[idx].bodyA = wheel[idx].mBody;
        jd[idx].bodyB = spring[idx].mBody;
        jd[idx].localAnchorA.set(0, 0);
        jd[idx].localAnchorB.set(0, 0);
        jd[idx].collideConnected = false;
        // Below level 1 the motor is on with speed 0, so it brakes the wheel. The hero on later
        // levels starts with the motor off and waits for input. Opponents drive at once, at a
        // speed that depends on the level band.
        if (MyLolGame.levelNum<1) {
            jd[idx].enableMotor = true;
            jd[idx].motorSpeed = 0;
        }else if (hero) {
            jd[idx].enableMotor = false;
            jd[idx].motorSpeed = 0;

        }else{
            jd[idx].enableMotor = true;
            if (MyLolGame.levelNum < 9) {
                // Bands: below 9 adds 0.75, below 15 adds nothing, below 38 adds 0.25, below 51
                // adds 0.75, below 88 adds 0.5, else adds 1. For example, with rjMotorSpeed 60 and
                // carSpeed 1, level 40 gives 61.75.
                jd[idx].motorSpeed = rjMotorSpeed+carSpeed+.75f;
            }else if (MyLolGame.levelNum < 15) {
                jd[idx].motorSpeed = rjMotorSpeed+carSpeed;
            }else if (MyLolGame.levelNum < 38 ) {
                jd[idx].motorSpeed = rjMotorSpeed+.25f + carSpeed;
            }else if (MyLolGame.levelNum < 51) {
                jd[idx].motorSpeed = rjMotorSpeed + .75f + carSpeed;
            }else if (MyLolGame.levelNum < 88) {
                jd[idx].motorSpeed = rjMotorSpeed + .5f + carSpeed;
            }else{
                jd[idx].motorSpeed = rjMotorSpeed + 1f + carSpeed;
            }

        }
        jd[idx].maxMotorTorque = rjMotorTorque;
        rj[idx] = Level.sCurrent.mWorld.createJoint(jd[idx]);

        djd[idx] = new DistanceJointDef();
        djd[idx].bodyA = truck.mBody;
        djd[idx].bodyB = wheel[idx].mBody;
        djd[idx].localAnchorA.set(-truck.getWidth() / 2 + offset+height/2.0f, 0);
        djd[idx].localAnchorB.set(0, 0);
        djd[idx].collideConnected = false;
        djd[idx].dampingRatio = .1f;
        // A 2 Hz spring with damping 0.1 between the sled and the wheel centre, anchored at the
        // same sled point as the slider.
        djd[idx].frequencyHz = 2.0f;

        Level.sCurrent.mWorld.createJoint(djd[idx]);
        Level.sCurrent.addSprite(spring[idx], 0);
        Level.sCurrent.addSprite(truck, 0);
        // Opponent wheels, and all wheels below level 1, are dropped from the shared fields, so
        // the motor methods and killRider act only on the hero's wheels. The bodies and joints
        // themselves stay in the world.
        if(!hero||MyLolGame.levelNum<1) {
            wheel[idx] = null;
            jd[idx] = null;
            rj[idx] = null;
        }

        spring[idx] = null;
        djd[idx] = null;
        pjd[idx] = null;

    }

    /**
     * Draws Util.getRandom(maxSledNumber)+1 and draws again, by recursion, while the result
     * matches the hero's or any opponent's sled number. It then stores it in the first opponent
     * slot that is still 0, so each call fills one slot, three calls fill all, and a fourth
     * changes nothing. The value range has to be larger than the set of numbers already taken, or
     * the retries never stop.
     */
    public static void chooseSledNum() {
        int j = Util.getRandom(MyLolGame.maxSledNumber) + 1;
        if (j == MyLolGame.sledNumber || j == MyLolGame.opponent1sledNum ||
                j == MyLolGame.opponent2sledNum || j == MyLolGame.opponent3sledNum) {
            chooseSledNum();
        } else {
            if (MyLolGame.opponent1sledNum == 0) {
                MyLolGame.opponent1sledNum = j;
            } else if (MyLolGame.opponent2sledNum == 0) {
                MyLolGame.opponent2sledNum = j;
            } else if (MyLolGame.opponent3sledNum == 0) {
                MyLolGame.opponent3sledNum = j;
            }
        }
    }
    /**
     * Same distinct-pick scheme for head numbers, checked against the hero's head and the three
     * opponent slots.
     */
    public static void chooseHeadNum() {
        int j = Util.getRandom(MyLolGame.maxHeadNumber) + 1;
        if (j == MyLolGame.headNumber || j == MyLolGame.opponent1headNum ||
                j == MyLolGame.opponent2headNum || j == MyLolGame.opponent3headNum) {
            chooseHeadNum();
        } else {
            if (MyLolGame.opponent1headNum == 0) {
                MyLolGame.opponent1headNum = j;
            } else if (MyLolGame.opponent2headNum == 0) {
                MyLolGame.opponent2headNum = j;
            } else if (MyLolGame.opponent3headNum == 0) {
                MyLolGame.opponent3headNum = j;
            }
        }
    }
    /**
     * Same distinct-pick scheme for shirt numbers, which make() turns into torso textures.
     */
    public static void chooseShirtNum() {
        int j = Util.getRandom(MyLolGame.maxShirtNumber) + 1;
        if (j == MyLolGame.shirtNumber || j == MyLolGame.opponent1shirtNum ||
                j == MyLolGame.opponent2shirtNum || j == MyLolGame.opponent3shirtNum) {
            chooseShirtNum();
        } else {
            if (MyLolGame.opponent1shirtNum == 0) {
                MyLolGame.opponent1shirtNum = j;
            } else if (MyLolGame.opponent2shirtNum == 0) {
                MyLolGame.opponent2shirtNum = j;
            } else if (MyLolGame.opponent3shirtNum == 0) {
                MyLolGame.opponent3shirtNum = j;
            }
        }
    }
    /**
     * Same distinct-pick scheme for arm numbers; one number picks both the upper and lower arm
     * textures.
     */
    public static void chooseArmNum() {
        int j = Util.getRandom(MyLolGame.maxArmNumber) + 1;
        if (j == MyLolGame.armNumber || j == MyLolGame.opponent1armNum ||
                j == MyLolGame.opponent2armNum || j == MyLolGame.opponent3armNum) {
            chooseArmNum();
        } else {
            if (MyLolGame.opponent1armNum == 0) {
                MyLolGame.opponent1armNum = j;
            } else if (MyLolGame.opponent2armNum == 0) {
                MyLolGame.opponent2armNum = j;
            } else if (MyLolGame.opponent3armNum == 0) {
                MyLolGame.opponent3armNum = j;
            }
        }
    }
    /**
     * Same distinct-pick scheme for pants numbers, used for thigh textures.
     */
    public static void choosePantsNum() {
        int j = Util.getRandom(MyLolGame.maxPantsNumber) + 1;
        if (j == MyLolGame.pantsNumber || j == MyLolGame.opponent1pantsNum ||
                j == MyLolGame.opponent2pantsNum || j == MyLolGame.opponent3pantsNum) {
            choosePantsNum();
        } else {
            if (MyLolGame.opponent1pantsNum == 0) {
                MyLolGame.opponent1pantsNum = j;
            } else if (MyLolGame.opponent2pantsNum == 0) {
                MyLolGame.opponent2pantsNum = j;
            } else if (MyLolGame.opponent3pantsNum == 0) {
                MyLolGame.opponent3pantsNum = j;
            }
        }
    }
    /**
     * Same distinct-pick scheme for shoe numbers, used for leg textures.
     */
    public static void chooseShoesNum() {
        int j = Util.getRandom(MyLolGame.maxShoesNumber) + 1;
        if (j == MyLolGame.shoesNumber || j == MyLolGame.opponent1shoesNum ||
                j == MyLolGame.opponent2shoesNum || j == MyLolGame.opponent3shoesNum) {
            chooseShoesNum();
        } else {
            if (MyLolGame.opponent1shoesNum == 0) {
                MyLolGame.opponent1shoesNum = j;
            } else if (MyLolGame.opponent2shoesNum == 0) {
                MyLolGame.opponent2shoesNum = j;
            } else if (MyLolGame.opponent3shoesNum == 0) {
                MyLolGame.opponent3shoesNum = j;
            }
        }
    }


    /**
     * Builds one complete sled at (x, y) and returns it. Texture names are chosen first because
     * the constructor, makeRider and the Obstacle calls read them. The order after that matters:
     * the sled body must exist in truck before addWheel reads its mass and width, and the wheels
     * are added before the rider.
     */
    public static Truck make(float x, float y, float width, float height, int oppNum, boolean heroCar) {


        // A fresh carSpeed is drawn per sled and is added only to opponent motor speeds in
        // addWheel.
        carSpeed = Util.getRandom(3);
        // Wheel offsets are measured from the sled's left edge: rear at 0.62, front at 5.9. Both
        // wheels sit at y-(-1.2) = y+1.2 and are 2.2 across.
        float fwOffset = 5.9f;
        float bwOffset = 0.62f;
        float yOffset = -1.2f;
        float wheelSize = 2.2f;


        if (heroCar) {
            truckName = "body" + MyLolGame.sledNumber + ".png";
            headName = "head" + MyLolGame.headNumber + ".png";
            torsoName = "torso" + MyLolGame.shirtNumber + ".png";
            upperArmName = "upperArm" + MyLolGame.armNumber + ".png";
            lowerArmName = "lowerArm" + MyLolGame.armNumber + ".png";
            thighName = "thigh" + MyLolGame.pantsNumber + ".png";
            legName = "leg" + MyLolGame.shoesNumber + ".png";
        } else if (oppNum == 1) {
            headName = "head" + MyLolGame.opponent1headNum + ".png";
            torsoName = "torso" + MyLolGame.opponent1shirtNum + ".png";
            upperArmName = "upperArm" + MyLolGame.opponent1armNum + ".png";
            lowerArmName = "lowerArm" + MyLolGame.opponent1armNum + ".png";
            thighName = "thigh" + MyLolGame.opponent1pantsNum + ".png";
            legName = "leg" + MyLolGame.opponent1shoesNum + ".png";
            truckName = "body" + MyLolGame.opponent1sledNum + ".png";
        } else if (oppNum == 2) {
            headName = "head" + MyLolGame.opponent2headNum + ".png";
            torsoName = "torso" + MyLolGame.opponent2shirtNum + ".png";
            upperArmName = "upperArm" + MyLolGame.opponent2armNum + ".png";
            lowerArmName = "lowerArm" + MyLolGame.opponent2armNum + ".png";
            thighName = "thigh" + MyLolGame.opponent2pantsNum + ".png";
            legName = "leg" + MyLolGame.opponent2shoesNum + ".png";
            truckName = "body" + MyLolGame.opponent2sledNum + ".png";
        } else {
            headName = "head" + MyLolGame.opponent3headNum + ".png";
            torsoName = "torso" + MyLolGame.opponent3shirtNum + ".png";
            upperArmName = "upperArm" + MyLolGame.opponent3armNum + ".png";
            lowerArmName = "lowerArm" + MyLolGame.opponent3armNum + ".png";
            thighName = "thigh" + MyLolGame.opponent3pantsNum + ".png";
            legName = "leg" + MyLolGame.opponent3shoesNum + ".png";
            truckName = "body" + MyLolGame.opponent3sledNum + ".png";
        }
	    truck = new Truck(width, height, truckName);
        truck.setPassThrough(39);
        truck.setPassThrough2(39);
	    // A four-point outline: the bottom corners sit at ±width/2.5, the top is slightly wider at
	    // ±width/2.1, and its right side is lower (height/4) than its left (height/3).
	    truck.setPolygonPhysics(0.3f, 0f, 0.3f,
				BodyDef.BodyType.DynamicBody, false,
				x, y,
                -truck.getWidth() / 2.5f, -truck.getHeight() / 2.0f,
                -truck.getWidth() / 2.1f, truck.getHeight() / 3.0f,
                truck.getWidth() / 2.1f, truck.getHeight() / 4.0f,
                truck.getWidth() / 2.5f, -truck.getHeight() / 2.0f);



        if (heroCar) {
            truck.mBody.setAngularDamping(truckDamp);
        }else{
            truck.mBody.setAngularDamping(Level.regularDamp);

        }
        truck.addWheel(x, y-yOffset, bwOffset, wheelSize, 0, heroCar);
        truck.addWheel(x, y-yOffset, fwOffset, wheelSize, 1, heroCar);

        truck.makeRider(x, y, width, height, heroCar);
        if (heroCar) {
            heroTruck = truck;
        }

	    return truck;
    }

}
