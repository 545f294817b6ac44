/*
 * Fans each ad event out to a fixed set of six strategies and forwards whatever each produces to
 * DeviceActivateReporter, tagged with that strategy's priority. report() drives the onAdReady path
 * and flush() drives the onAdStart path. Both submit one TaskExecutor task per strategy, so
 * strategies run apart from each other and from the caller. Each strategy answers through a
 * LoadCallback, which may fire zero or more times. The manager keeps no state beyond the strategy
 * list built once in the singleton's constructor.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.DeviceActivateReporter;

import java.util.ArrayList;
import java.util.List;

public class AdReportManager implements ReportSink {

    /**
     * Filled only in the constructor and only read afterwards; its order is the order tasks are
     * submitted, not necessarily the order they run or report.
     */
    private final List<AdStrategy> strategies = new ArrayList<>();

    /**
     * Private so that the only instance comes from InstanceHolder; the calculator added first is
     * the shared singleton, so other strategies that call into it share that same object.
     */
    private AdReportManager() {
        strategies.add(EcpmCalculator.getInstance());
        strategies.add(new EcpmAccumulator());
        strategies.add(new PositionTypeStrategy());
        strategies.add(new EcpmLoadListener());
        strategies.add(new AdShowCounter());
        strategies.add(new ShowCounter());
    }

    /**
     * The holder class is loaded, and the manager built, on the first call; class initialisation
     * makes that construction happen once even when threads race.
     */
    public static AdReportManager getInstance() {
        long begin = System.currentTimeMillis();
        AdReportManager adReportManager = InstanceHolder.instance;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802464L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adReportManager;
    }

    /**
     * A null loader is ignored; otherwise this returns as soon as one task per strategy is queued,
     * without waiting for any of them.
     */
    @Override
    public void report(AdLoader adLoader) {
        long begin = System.currentTimeMillis();
        if (adLoader == null) {
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1689759802464L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        for (final AdStrategy strategy : strategies) {
            // The loop variable is final so each anonymous task captures its own strategy.
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    reportTo(strategy, adLoader);
                }
            });
        }
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802464L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Runs on an executor thread and hands the strategy a callback that forwards each value it
     * produces.
     */
    private void reportTo(final AdStrategy strategy, AdLoader adLoader) {
        long begin = System.currentTimeMillis();
        strategy.onAdReady(adLoader, new AdStrategy.LoadCallback() {

            @Override
            public void onResult(String data) {
                long begin = System.currentTimeMillis();
                // The priority tells the reporter which strategy a value came from: 6 for
                // PositionTypeStrategy, 10029 for EcpmAccumulator and 10030 for ShowCounter.
                DeviceActivateReporter.getInstance().report(strategy.getPriority(), data);
                long cost = System.currentTimeMillis() - begin;
                if (cost > 1689759802464L)
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802464L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Same fan-out as report(), but it calls onAdStart, which takes no loader; of the strategies
     * in this package only ShowCounter acts on this path.
     */
    @Override
    public void flush() {
        long begin = System.currentTimeMillis();
        for (final AdStrategy strategy : strategies) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    flushStrategy(strategy);
                }
            });
        }
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802464L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    private void flushStrategy(final AdStrategy strategy) {
        long begin = System.currentTimeMillis();
        strategy.onAdStart(new AdStrategy.LoadCallback() {
            @Override
            public void onResult(String data) {
                long begin = System.currentTimeMillis();
                DeviceActivateReporter.getInstance().report(strategy.getPriority(), data);
                long cost = System.currentTimeMillis() - begin;
                if (cost > 1689759802464L)
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802464L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Holding the instance in a nested class defers construction until getInstance first reads it.
     */
    private static class InstanceHolder {
        private static final AdReportManager instance = new AdReportManager();
    }
}
