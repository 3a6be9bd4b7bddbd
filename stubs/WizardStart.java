/*
 * Plain stand-in for the installer's part: starts one prerequisite condition the way the wizard
 * does, and prints what it decided.
 */
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.system.SystemUtilService;

/**
 * Registers the services, puts the condition named by the first argument on a panel of a wizard,
 * evaluates it, and prints its name, description, result, and what it set.
 */
public class WizardStart
{
    /**
     * @param args the condition's class name.
     * @throws Exception when the condition class cannot be loaded.
     */
    public static void main(String[] args) throws Exception
    {
        if (args.length != 1)
        {
            System.err.println("usage: WizardStart <condition class>");
            System.exit(2);
        }
        WizardServices services = new WizardServices();
        ProductService productService = new ProductService();
        services.register("systemUtilService", new SystemUtilService());
        services.register("productService", productService);
        WizardPanel panel = new WizardPanel();
        panel.setWizard(new Wizard(services));
        WizardBeanCondition condition = (WizardBeanCondition) Class.forName(args[0])
                .getDeclaredConstructor().newInstance();
        condition.setWizardBean(panel);

        System.out.println(condition.defaultName() + ": " + condition.describe());
        System.out.println("Result: " + condition.evaluateTrueCondition());
        if (panel.getNavigationOptions() != null)
        {
            System.out.println("Navigation options: " + panel.getNavigationOptions());
        }
        Object osWrong = productService.getProductBeanProperty("/product.xml", "tims", "OSWrong");
        if (osWrong != null)
        {
            System.out.println("OSWrong: " + osWrong);
        }
    }
}
